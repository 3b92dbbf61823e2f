// Stands in for the ad download SDK's download event config (type only).
package unnamed;

public class DownloadEventConfig {
}
