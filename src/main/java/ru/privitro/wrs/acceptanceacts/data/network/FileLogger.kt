/*
 * Appends timestamped debug lines and exception stack traces to one file through a single buffered
 * writer, which is opened at construction and stays open until close.
 */
package ru.privitro.wrs.acceptanceacts.data.network

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Класс для логирования запросов/ответов сервера в файл (для отладки)
 */
class FileLogger(val file: File) {

    /**
     * SimpleDateFormat is not thread-safe, so it is only used inside the synchronized log.
     */
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SSS", Locale.getDefault())
    private val writer: BufferedWriter

    init {
        if (!file.exists()) file.createNewFile()
        // The true flag opens the file in append mode, so earlier log content is kept.
        writer = BufferedWriter(FileWriter(file, true))
    }

    @Synchronized
    fun log(message: String) {
        writer.newLine()
        writer.append(dateFormatter.format(Date()) + " :: $message")
        writer.flush()
    }

    @Synchronized
    fun logException(e: Throwable) {
        log("ERROR with message: ${e.message}\n")
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        printWriter.flush()
    }

    fun close() = writer.close()
}
