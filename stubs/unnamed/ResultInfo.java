// Stands in for the ad SDK's result details handed to ResultCallback.
package unnamed;

public class ResultInfo {
}
