/*
 * An empty marker class with no fields; only its type carries meaning.
 */
package ru.privitro.wrs.tasks.event

class UpdateOnlineTask
