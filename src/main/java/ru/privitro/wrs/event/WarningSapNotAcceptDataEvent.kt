package ru.privitro.wrs.event

/** Мероприятие*/
class WarningSapNotAcceptDataEvent()
