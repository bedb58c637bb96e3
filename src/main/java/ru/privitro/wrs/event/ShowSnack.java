package ru.privitro.wrs.event;

public class ShowSnack {

    public int id;
    public String message;

    public ShowSnack(String message) {
        this.id = -1; // чтобы проверить, вызывали ли ShowSnack(int id)
        this.message = message;
    }

    /**
     * message stays null with this constructor, so only id is meaningful.
     */
    public ShowSnack(int id) {
        this.id = id;
    }
}
