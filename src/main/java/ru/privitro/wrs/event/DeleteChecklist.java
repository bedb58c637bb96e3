/*
 * Message carrying a checklist's server id, its local _id, a sapAndAddress string and a date
 * string, each set once by the constructor.
 */
package ru.privitro.wrs.event;

public class DeleteChecklist {

    public long serverId;
    public long _id;
    public String sapAndAddress;
    public String date;

    public DeleteChecklist( long serverId, long _id, String sapAndAddress, String date) {
        this.serverId = serverId;
        this._id = _id;
        this.sapAndAddress = sapAndAddress;
        this.date = date;
    }
}
