/*
 * Serializable to-do entry made of a title and a boxed Boolean done flag, either of which may be
 * null. Both fields take part in equals and hashCode, so changing an entry changes the equality of
 * any Note that holds it.
 */
package com.ralvatec.noteIt.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class Todo implements Serializable {

    private String title;
    /**
     * This is a Boolean, not a boolean, so getDone can return null, and unboxing that null would
     * throw.
     */
    private Boolean isDone;

    public Todo(String title, Boolean isDone) {

        this.title = title;
        this.isDone = isDone;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Todo todo = (Todo) o;
        return Objects.equals(getTitle(), todo.getTitle()) &&
                Objects.equals(isDone, todo.isDone);
    }

    public Boolean getDone() {
        return isDone;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTitle(), getDone());
    }

    public void setDone(Boolean done) {
        isDone = done;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Todo{" +
                "title='" + title + '\'' +
                ", isDone=" + isDone +
                '}';
    }
}
