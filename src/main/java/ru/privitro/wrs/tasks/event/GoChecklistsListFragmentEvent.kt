/*
 * An empty marker class whose instances carry no data, only their type.
 */
package ru.privitro.wrs.tasks.event

class GoChecklistsListFragmentEvent
