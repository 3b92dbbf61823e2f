/*
 * Callback that receives a success flag and the result information.
 */
package unnamed;

public interface ResultCallback {
   void onResult(boolean success, ResultInfo result);
}
