package ru.privitro.wrs.ui.list.event;

/**
 * Событие сообщает, что для контроллера-владельца нужно показать выбранный Fab
 */

public class ShowFab {
    public int icon;

    public ShowFab(int icon) {
        this.icon = icon;
    }
}
