/*
 * Turns an InputStream into the read end of a new pipe, returned at once, while a PipeWriteTask on
 * ExecutorHolder.EXECUTOR gets the stream and the write end.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class StreamPipeMapper implements Callable2 {
    /**
     * The owner is not stored.
     */
    public StreamPipeMapper(StreamPipeOwner owner) {
    }

    @Override
    public final AsyncResult map(Object obj) throws IOException {
        InputStream input = (InputStream) obj;
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        ParcelFileDescriptor output = pipe[0];
        ExecutorHolder.EXECUTOR.execute(new PipeWriteTask(input, pipe[1]));
        return new ImmediateFuture<>(output);
    }
}
