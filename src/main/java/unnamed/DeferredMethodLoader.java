/*
 * Resolves a method by reflection in the background. The constructor submits a ControllerRunnable
 * to the host's executor. loadMethod decrypts the class and method names with the host's cipher
 * and key, loads the class through the host's class loader, and looks the method up by parameter
 * types. The result goes into the volatile loadedMethod. loadLatch is counted down whether or not
 * lookup worked, so a waiter must check loadedMethod, which stays null on failure.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class DeferredMethodLoader {
   public final String className;
   public final String methodName;
   public final Class<?>[] parameterTypes;
   public final StartupOwner host;

   /**
    * Volatile so that a thread waking from loadLatch sees the value written by the loading thread.
    */
   public volatile Method loadedMethod = null;

   /**
    * Has a count of one; the first countDown releases every waiter, and later countDown calls have
    * no effect.
    */
   public CountDownLatch loadLatch = new CountDownLatch(1);

   static {
      DeferredMethodLoader.class.getSimpleName();
   }

   public DeferredMethodLoader(StartupOwner host, String className, String methodName, Class<?>... parameterTypes) {
      this.host = host;
      this.className = className;
      this.methodName = methodName;
      this.parameterTypes = parameterTypes;
      // The task is submitted from the constructor, so loading may start before the constructor
      // returns.
      this.host.executor.submit(new ControllerRunnable(this));
   }

   public static void startLoad(DeferredMethodLoader loader) {
      loader.loadMethod();
   }

   public final String decryptName(byte[] bArr, String str) throws UnsupportedEncodingException, DecryptionException {
      // Decodes the decrypted bytes as UTF-8 to get a class or method name.
      return new String(this.host.cipher.decrypt(bArr, str), "UTF-8");
   }

   // Resolves the encrypted class and method names; the latch is released on every path.
   public final void loadMethod() {
      try {
         String currentClass = decryptName(host.key, className);
         Class decryptedClass = host.classLoader.loadClass(currentClass);
         if (decryptedClass == null) {
            return;
         }
         String currentMethod = decryptName(host.key, methodName);
         loadedMethod = decryptedClass.getMethod(currentMethod, parameterTypes);
         Method method = loadedMethod;
         if (method == null) {
            return;
         }
         loadLatch.countDown();
      }
      catch (DecryptionException decryptionException) {
      }
      catch (UnsupportedEncodingException e2) {
      }
      catch (ClassNotFoundException e3) {
      }
      catch (NoSuchMethodException e4) {
      }
      catch (NullPointerException e5) {
      }
      catch (Throwable th) {
         loadLatch.countDown();
         // Rethrown after the latch is released, so waiters are not left blocked.
         throw th;
      }
      finally {
         loadLatch.countDown();
      }
   }
}
