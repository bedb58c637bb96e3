package ru.privitro.wrs.supplies;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Field;

import ru.privitro.wrs.testing.AppRun;

/**
 * The camera scanner's stand-in: what the decoder thread hands the shown scanner view when it
 * reads a code (the "decode succeeded" message to the view's result handler), with that text and
 * format. The view then calls the app's callback as it does on a device.
 */
final class Scanner {
    private Scanner() {
    }

    static void scan(View root, String text, BarcodeFormat format) {
        BarcodeView view = AppRun.find(root, BarcodeView.class);
        if (view == null) {
            throw new AssertionError("No scanner view is shown");
        }
        try {
            Field field = BarcodeView.class.getDeclaredField("resultCallback");
            field.setAccessible(true);
            Handler.Callback decoded = (Handler.Callback) field.get(view);
            Message message = Message.obtain();
            message.what = com.google.zxing.client.android.R.id.zxing_decode_succeeded;
            message.obj = new BarcodeResult(new Result(text, null, null, format), null);
            decoded.handleMessage(message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
