package quick.application.template.transfer;

import com.quexin.pickmedialib.MediaModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import quick.application.template.entity.TransmissionStatusModel;

/**
 * The transfer state shared by the receiving and the sending screens.
 */
public class TransferState {
    /** 1 once a file has been received. */
    public static volatile int state;
    public static volatile String waitingText = "";
    public static volatile boolean pollingStarted;
    /** False while NewActivity exists. */
    public static volatile boolean isActive = true;
    public static final List<MediaModel> mediaList = new ArrayList<>();
    /** Send status by position in mediaList. */
    public static final Map<Integer, TransmissionStatusModel> statuses = new ConcurrentHashMap<>();
    public static final List<MediaModel> sendItems = new ArrayList<>();
    public static final List<MediaModel> receiveItems = new ArrayList<>();
    /** 1 while receiving. */
    public static volatile int receiveStatus;

    /** One turn of the receiving side. */
    public static void poll() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
