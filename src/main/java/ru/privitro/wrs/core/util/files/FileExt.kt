package ru.privitro.wrs.core.util.files

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Записывает входной поток байтов в существующий файл.
 * Если байты не прочитаны, файл становится пустым.
 */
fun File.writeInputStream(input: InputStream) {
    // outputStream() creates the file, or truncates an existing one, before anything is read.
    this.outputStream().writeInputStream(input)
}

/**
 * Записывает входной поток байтов в исходящий поток.
 * Если байты не прочитаны, исходящий поток закрывается пустым.
 */
fun OutputStream.writeInputStream(input: InputStream) {
    // Reads and writes one byte at a time, so wrapping in buffers avoids a system call per byte.
    val bufferedInput = if (input is BufferedInputStream) input else BufferedInputStream(input)
    val bufferedOutput = if (this is BufferedOutputStream) this else BufferedOutputStream(this)
    // Both streams are closed on exit, including the ones the caller passed in.
    bufferedInput.use {
        bufferedOutput.use {
            var current: Int = bufferedInput.read()
            while (current != -1) {
                bufferedOutput.write(current)
                current = bufferedInput.read()
            }
            bufferedOutput.flush()
        }
    }
}
