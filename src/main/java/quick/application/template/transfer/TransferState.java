package quick.application.template.transfer;

import com.hbwq.qias.lan.R;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.SizeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import quick.application.template.App;
import quick.application.template.entity.TransmissionStatusModel;
import quick.application.template.entity.TransmissionStatusModel.Type;
import quick.application.template.entity.event.ReceiveFileEvent;

/**
 * The transfer state shared by the receiving and the sending screens, and the wire format both
 * sides speak over TCP: the sender writes the file count (int), then per file its name (UTF), its
 * length (long) and its bytes; the receiver answers one byte 1 once it has saved each file.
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
    /** Both hold the files of a send while it runs. */
    public static final List<MediaModel> sendItems = new CopyOnWriteArrayList<>();
    public static final List<MediaModel> receiveItems = new CopyOnWriteArrayList<>();
    /** 1 while receiving. */
    public static volatile int receiveStatus;

    private static ServerSocket server;

    /** The port of the setting transfer_port. */
    public static int port() {
        return Integer.parseInt(App.getInstance().getString(R.string.transfer_port));
    }

    /** One turn of the receiving side: waits for a sender and saves the files it sends. */
    public static void poll() {
        try {
            if (server == null) {
                server = new ServerSocket(port());
            }
            try (Socket socket = server.accept()) {
                receiveStatus = 1;
                receive(socket);
            } finally {
                receiveStatus = 0;
            }
        } catch (IOException e) {
            // No port to listen on, or a broken sender: the next turn comes a little later.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void receive(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        File dir = App.getInstance().getExternalFilesDir("received");
        for (int count = in.readInt(); count > 0; count--) {
            File file = new File(dir, new File(in.readUTF()).getName());
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out, in.readLong(), -1);
            }
            socket.getOutputStream().write(1);
            String line = "已接收：" + file.getName() + "（" + SizeUtils.formatSize(file.length()) + "）\n";
            waitingText += line;
            state = 1;
            EventBus.getDefault().post(new ReceiveFileEvent(line));
        }
    }

    /** Sends mediaList to host:port on a worker, recording each file's status in statuses. */
    public static void send(String host, int port) {
        List<MediaModel> items = new ArrayList<>(mediaList);
        statuses.clear();
        sendItems.addAll(items);
        receiveItems.addAll(items);
        new Thread(() -> sendAll(host, port, items)).start();
    }

    private static void sendAll(String host, int port, List<MediaModel> items) {
        int i = 0;
        try (Socket socket = new Socket(host, port)) {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeInt(items.size());
            for (; i < items.size(); i++) {
                File file = new File(items.get(i).getPath());
                long length = file.length();
                setStatus(i, Type.SENDING, 0);
                out.writeUTF(file.getName());
                out.writeLong(length);
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out, length, i);
                }
                out.flush();
                if (socket.getInputStream().read() != 1) {
                    throw new EOFException();
                }
                setStatus(i, Type.SUCCESS, (int) length);
            }
        } catch (IOException e) {
            for (; i < items.size(); i++) {
                TransmissionStatusModel last = statuses.get(i);
                setStatus(i, Type.FAIL, last == null ? 0 : last.getProgress());
            }
        } finally {
            sendItems.clear();
            receiveItems.clear();
        }
    }

    /** Copies length bytes; a position of 0 or more records the bytes so far as its PROGRESS. */
    private static void copy(InputStream in, OutputStream out, long length, int position) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        for (long done = 0; done < length; ) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - done));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            done += n;
            if (position >= 0) {
                setStatus(position, Type.PROGRESS, (int) done);
            }
        }
    }

    private static void setStatus(int position, Type type, int progress) {
        TransmissionStatusModel status = new TransmissionStatusModel(type, progress);
        statuses.put(position, status);
        EventBus.getDefault().post(status);
    }
}
