/*
 * Plain holder for one task's fields, with a lazily created shared instance. getModel creates the
 * shared instance on first use, and resetReport clears it so the next call builds an empty one.
 * The public constructor fills every field and leaves the shared instance untouched.
 */
package ru.privitro.wrs.tasks;

public class Task {

    /**
     * Shared instance returned by getModel; it is null until the first call and again after
     * resetReport.
     */
    static Task instance;

    public Long id;

    public Long serverId;

    public String status;

    public Integer version;
    public String name;
    public String description;
    public Long authorId;
    public String authorName;
    public Integer priority;
    public Long createdDate;
    public Long deadlineDate;
    public String type;
    public String executorComment;

    public static Task getModel() {
        if(instance == null)
            instance = new Task();
        return instance;
    }

    /**
     * After this call, the next getModel creates a fresh Task with all fields null.
     */
    public static void resetReport() {
        instance = null;
    }

    private Task() {
        // Registers itself as the shared instance; getModel then assigns the same object again.
        instance = this;
    }

    public Task(Long id, Long serverId, String status, Integer version, String name, String description, Long authorId,
                String authorName, Integer priority, Long createdDate, Long deadlineDate, String type, String executorComment) {
        this.id = id;
        this.serverId = serverId;
        this.status = status;
        this.version = version;
        this.name = name;
        this.description = description;
        this.authorId = authorId;
        this.authorName = authorName;
        this.priority = priority;
        this.createdDate = createdDate;
        this.deadlineDate = deadlineDate;
        this.type = type;
        this.executorComment = executorComment;
    }
}
