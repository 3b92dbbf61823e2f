// Stands in for the ad download SDK's download list item (type only).
package unnamed;

public class DownloadItem {
}
