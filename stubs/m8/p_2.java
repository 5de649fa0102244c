// Stand-in for the Play tasks library's obfuscated task; hands on to its gms Task.
package m8;

import com.google.android.gms.tasks.Task;

public final class p_2 {
    public final Task<?> task;

    public p_2(Task<?> task) {
        this.task = task;
    }

    public boolean d() {
        return task.isSuccessful();
    }

    public Object c() {
        return task.getResult();
    }

    // The listener gets this task once it is complete, on the main thread.
    public p_2 a(a_2<?> listener) {
        task.addOnCompleteListener(t -> listener.b(this));
        return this;
    }
}
