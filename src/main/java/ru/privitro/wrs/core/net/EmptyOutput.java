/*
 * Request body of length zero with a JSON mime type, shared through the single INSTANCE because
 * the private constructor blocks other instances; writeTo writes nothing.
 */
package ru.privitro.wrs.core.net;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

/**
 * Empty TypedOutput
 * */
public class EmptyOutput implements TypedOutput {

    public static final TypedOutput INSTANCE = new EmptyOutput();

    private EmptyOutput() {}

    @Override
    public String mimeType() {
        return "application/json";
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public long length() {
        return 0;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        //
        // do nothing
        //
    }
}
