/*
 * Runs a frame-by-frame decode loop. start creates a background HandlerThread and handler and asks
 * the camera for a preview frame. decodeFrame rotates the frame, crops it to framingRect, decodes
 * it, reports success, failure and candidate points to resultHandler as messages, and then
 * requests the next frame. stop takes the lock, clears running, drops pending messages and quits
 * the thread; it needs start to have run first, since it uses handler and handlerThread.
 * Construction, start and stop must happen on the main thread.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.List;

public class BarcodeScanner {
    public static final String TAG = "XQa";
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * When null, decodeFrame builds no luminance source and reports a failure for that frame.
     */
    public Rect framingRect;
    public boolean running = false;
    /**
     * Guards the running flag together with the handler teardown in stop.
     */
    public final Object lock = new Object();
    public final Handler.Callback callback = new FrameHandlerCallback(this);
    public final PreviewCallback previewCallback = new PreviewFrameListener(this);
    public CameraManager camera;
    public Decoder decoder;
    public Handler resultHandler;

    public BarcodeScanner(CameraManager camera, Decoder decoder, Handler resultHandler) {
        JsonUtils.validateMainThread();
        this.camera = camera;
        this.decoder = decoder;
        this.resultHandler = resultHandler;
    }

    public static void requestFrameFor(BarcodeScanner scanner) {
        scanner.requestNextFrame();
    }

    public static void decodeFrameFor(BarcodeScanner scanner, Frame frame) {
        scanner.decodeFrame(frame);
    }

    public static Object lockOf(BarcodeScanner scanner) {
        return scanner.lock;
    }

    public static boolean isRunning(BarcodeScanner scanner) {
        return scanner.running;
    }

    public static Handler handlerOf(BarcodeScanner scanner) {
        return scanner.handler;
    }

    public final void requestNextFrame() {
        CameraManager camera = this.camera;
        // Nothing is requested while the camera is not open. Because decodeFrame calls this last,
        // a closed camera also ends the decode loop.
        if (camera.open) {
            PreviewCallback previewCallback = this.previewCallback;
            camera.checkMainThread();
            camera.cameraThread.enqueue(new RequestPreviewTask(camera, previewCallback));
        }
    }

    public final void decodeFrame(Frame frame) {
        long startTime = System.currentTimeMillis();
        // The current framingRect is copied onto the frame, so the frame sent with a result
        // carries the rect that was used for cropping.
        Rect rect = frame.framingRect = this.framingRect;
        Result result = null;
        LuminanceSource source;
        if (rect == null) {
            source = null;
        } else {
            int rotation = frame.rotation;
            byte[] data = frame.data;
            int width = frame.width;
            int height = frame.height;
            // rotate the raw preview data to match the frame rotation
            byte[] rotated;
            // Example for 90 degrees with width 2, height 3 and rows [a b] [c d] [e f]: columns
            // are read bottom-up, giving e c a f d b, an image 3 wide by 2 high.
            if (rotation == 90) {
                rotated = new byte[width * height];
                int index = 0;
                for (int x = 0; x < width; x++) {
                    for (int y = height - 1; y >= 0; y--) {
                        rotated[index] = data[y * width + x];
                        index++;
                    }
                }
            } else if (rotation == 180) {
                // 180 degrees just reverses the byte order, so the last pixel becomes the first.
                int size = width * height;
                rotated = new byte[size];
                int index = size - 1;
                for (int i = 0; i < size; i++) {
                    rotated[index] = data[i];
                    index--;
                }
            } else if (rotation == 270) {
                // 270 degrees uses the same column walk as 90 but fills from the end, so the
                // result is the 90-degree output reversed.
                int size = width * height;
                rotated = new byte[size];
                int index = size - 1;
                for (int x = 0; x < width; x++) {
                    for (int y = height - 1; y >= 0; y--) {
                        rotated[index] = data[y * width + x];
                        index--;
                    }
                }
            } else {
                // Any other rotation, such as 0, uses the data array as it is.
                rotated = data;
            }

            // When the frame reports itself rotated, width and height are swapped for the source.
            // The crop is the framingRect's left, top, width and height.
            if (frame.isRotated()) {
                source = new LuminanceSource(rotated, frame.height, frame.width, frame.framingRect.left, frame.framingRect.top, frame.framingRect.width(), frame.framingRect.height(), false);
            } else {
                source = new LuminanceSource(rotated, frame.width, frame.height, frame.framingRect.left, frame.framingRect.top, frame.framingRect.width(), frame.framingRect.height(), false);
            }
        }

        if (source != null) {
            Decoder decoder = this.decoder;
            BinaryImage image = decoder.toBinaryImage(source);
            // The decoder cache is cleared before each decode, and the reader is reset in finally
            // whether decoding succeeds or throws.
            decoder.cache.clear();

            try {
                BarcodeReader reader = decoder.reader;
                if (reader instanceof HintedBarcodeReader) {
                    HintedBarcodeReader hintedReader = (HintedBarcodeReader) reader;
                    if (hintedReader.hints == null) {
                        hintedReader.setHints(null);
                    }

                    result = hintedReader.decodeWithHints(image);
                } else {
                    result = reader.decode(image);
                }
            } catch (Exception e) {
                // a failed decode leaves the result empty
            } finally {
                decoder.reader.reset();
            }
        }

        if (result != null) {
            long endTime = System.currentTimeMillis();
            // The logged time covers rotation, cropping and decoding, measured in milliseconds
            // from the start of this method.
            Log.d(TAG, LogUtil2.startMessage("Found barcode in ").append(endTime - startTime).append(" ms").toString());
            if (this.resultHandler != null) {
                ResultPayload payload = new ResultPayload(result, frame);
                Message message = Message.obtain(this.resultHandler, ScannerMessages.zxing_decode_succeeded, payload);
                message.setData(new Bundle());
                message.sendToTarget();
            }
        } else {
            Handler resultHandler = this.resultHandler;
            if (resultHandler != null) {
                Message.obtain(resultHandler, ScannerMessages.zxing_decode_failed).sendToTarget();
            }
        }

        // Candidate result points are sent after every frame, whether or not a barcode was found.
        if (this.resultHandler != null) {
            List<ResultPoint> points = this.decoder.getResultPoints();
            Message.obtain(this.resultHandler, ScannerMessages.zxing_possible_result_points, points).sendToTarget();
        }

        // Requesting the next frame here keeps the loop running until the camera is no longer
        // open.
        this.requestNextFrame();
    }

    public void start() {
        JsonUtils.validateMainThread();
        this.handlerThread = new HandlerThread(TAG);
        this.handlerThread.start();
        // The handler is bound to the new thread's looper, so messages it receives are processed
        // off the main thread.
        this.handler = new Handler(this.handlerThread.getLooper(), this.callback);
        this.running = true;
        this.requestNextFrame();
    }

    public void stop() {
        JsonUtils.validateMainThread();
        synchronized (this.lock) {
            this.running = false;
            this.handler.removeCallbacksAndMessages(null);
            this.handlerThread.quit();
        }
    }
}
