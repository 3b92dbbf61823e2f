// Stands in for the ad download SDK's status listener (passed through only).
package unnamed;

public interface DownloadStatusListener {
}
