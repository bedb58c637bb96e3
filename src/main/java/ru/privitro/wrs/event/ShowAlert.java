package ru.privitro.wrs.event;

public class ShowAlert {

    public int id;
    public String message;

    public ShowAlert(String message) {
        this.id = -1; // чтобы проверить, вызывали ли ShowAlert(int id)
        this.message = message;
    }

    /**
     * message stays null with this constructor, so only id is meaningful.
     */
    public ShowAlert(int id) {
        this.id = id;
    }
}
