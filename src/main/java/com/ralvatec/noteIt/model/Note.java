package com.ralvatec.noteIt.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@Keep
public class Note implements Serializable {

    /**
     * All values are held as plain strings with no parsing or checks. NoteUtils.shareNote treats a
     * null or empty imagePath as "no image".
     */
    private String title, description, subTitle, dateTime, imagePath, color, webLink;
    private List<Todo> todoList;
    /**
     * Not set by any constructor, so a new note has id 0.
     */
    private int id;

    public Note(String title, String description, String subTitle, String dateTime) {
        this.title = title;
        this.description = description;
        this.subTitle = subTitle;
        this.dateTime = dateTime;
    }

    public Note(String title, String description, String subTitle,
                String dateTime, String imagePath, String color, String webLink) {
        this.title = title;
        this.description = description;
        this.subTitle = subTitle;
        this.dateTime = dateTime;
        this.imagePath = imagePath;
        this.color = color;
        this.webLink = webLink;
    }

    public Note(String title, String description, String subTitle,
                String dateTime, String imagePath, String color, String webLink,
                List<Todo> todoList) {
        this.title = title;
        this.description = description;
        this.subTitle = subTitle;
        this.dateTime = dateTime;
        this.imagePath = imagePath;
        this.color = color;
        this.webLink = webLink;
        // The caller's list is stored by reference, so later changes to that list show up in this
        // note and change its hashCode.
        this.todoList = todoList;
    }

    /**
     * Every field stays null and id stays 0 until the setters are called.
     */
    public Note() {

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared rather than instanceof, so an instance of a subclass is never
        // equal to a plain Note.
        if (o == null || getClass() != o.getClass()) return false;
        Note note = (Note) o;
        // dateTime is left out, so two notes that differ only in dateTime compare equal.
        return getId() == note.getId() &&
                Objects.equals(getTitle(), note.getTitle()) &&
                Objects.equals(getDescription(), note.getDescription()) &&
                Objects.equals(getSubTitle(), note.getSubTitle()) &&
                Objects.equals(getImagePath(), note.getImagePath()) &&
                Objects.equals(getColor(), note.getColor()) &&
                Objects.equals(getWebLink(), note.getWebLink()) &&
                Objects.equals(getTodoList(), note.getTodoList());
    }

    public String getColor() {
        return color;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public List<Todo> getTodoList() {
        return todoList;
    }

    public String getWebLink() {
        return webLink;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal notes always give equal hashes.
        return Objects.hash(getId(),
                getTitle(),
                getDescription(),
                getSubTitle(),
                getImagePath(),
                getColor(),
                getWebLink(),
                getTodoList());
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoList(List<Todo> todoList) { this.todoList = todoList; }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    @Override
    public String toString() {
        return "Note{" +
                "id=" + id +
                "', title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", color='" + color + '\'' +
                ", webLink='" + webLink + '\'' +
                ", List<todo>='" + todoList + '\'' +
                '}';
    }
}
