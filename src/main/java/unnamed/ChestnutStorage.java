package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The start page (Chestnut) data directories and their versions. A directory's version is the
 * number in its "version" file; the bundled data's version is in assets/chestnut/version.
 */
public class ChestnutStorage {
    public final Context context;

    public ChestnutStorage(Context context) {
        this.context = context;
    }

    public File getDirectory(String name) {
        return context.getDir(name, 0);
    }

    public int getVersion(File directory) {
        File file = new File(directory, "version");
        if (!file.exists()) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return parseVersion(reader.readLine());
        } catch (IOException e) {
            return 0;
        }
    }

    public int getBundledVersion() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("chestnut/version")))) {
            return parseVersion(reader.readLine());
        } catch (IOException e) {
            return 0;
        }
    }

    public static int parseVersion(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
