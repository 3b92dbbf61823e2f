// Stands in for the monitoring SDK's upload config.
package unnamed;

public class UploadConfig {
    private final long uploadInterval;

    public UploadConfig(long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public long getUploadInterval() {
        return uploadInterval;
    }
}
