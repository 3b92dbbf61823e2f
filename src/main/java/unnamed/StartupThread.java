/*
 * Background thread that starts the network initializer for a context and then calls prepare with
 * the same context.
 */
package unnamed;

import android.content.Context;

public final class StartupThread extends Thread {
   public final Context context;

   public StartupThread(String name, Context context) {
      // The thread name comes from ThreadNames, combining the given name with a fixed suffix.
      super(ThreadNames.makeThreadName(name, "\u200byb.com.bytedance.sdk.adnet.a$2"));
      this.context = context;
   }

   @Override
   public void run() {
      // Start runs before prepare.
      NetworkInitializer.getInstance(this.context).start();
      NetworkInitializer.getInstance(this.context);
      NetworkInitializer.prepare(this.context);
   }
}
