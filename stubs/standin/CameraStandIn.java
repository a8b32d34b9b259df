// Stand-in for a camera (a device, not rebuilt here): answers the PPPoE settings requests on 127.0.0.1:6037.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a camera, not the camera's firmware: it answers the PPPoE settings requests on
 * 127.0.0.1:6037 by one UDP datagram each. Type 104 gets a 105 reply with tag 9 (response code 0)
 * and tags 131, 132 and 133 from what it holds; type 106 stores tags 131, 132 and 133 and gets a
 * 107 reply with response code 0. A request whose admin account (tag 14) or password (tag 15)
 * differs from its own gets response code 1 and failed reason REFUSED (tag 10).
 */
public class CameraStandIn implements AutoCloseable {

    public static final int PORT = 6037;
    public static final int REFUSED = 3;

    private final String account;
    private final String password;
    public volatile int pppoeEnable;
    public volatile String pppoeUser;
    public volatile String pppoePassword;
    private final DatagramSocket socket;

    public CameraStandIn(String account, String password, int pppoeEnable, String pppoeUser, String pppoePassword) throws IOException {
        this.account = account;
        this.password = password;
        this.pppoeEnable = pppoeEnable;
        this.pppoeUser = pppoeUser;
        this.pppoePassword = pppoePassword;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
        Thread thread = new Thread(this::serve, "camera-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        byte[] buffer = new byte[1514];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] reply = answer(packet.getData(), packet.getLength());
                if (reply != null)
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // Closed: the loop ends.
            }
        }
    }

    /** The reply to one request, or null for a request it does not take. */
    private byte[] answer(byte[] pkt, int length) {
        if (length < 7 || pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD || pkt[4] != 1)
            return null;
        int type = pkt[5];
        if (type != 104 && type != 106)
            return null;
        Map<Integer, byte[]> tags = new HashMap<>();
        int i = 6;
        while (i + 1 < length && pkt[i] != (byte) 0xfe) {
            int len = pkt[i + 1] & 0xff;
            byte[] value = new byte[len];
            System.arraycopy(pkt, i + 2, value, 0, len);
            tags.put(pkt[i] & 0xff, value);
            i += 2 + len;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (!account.equals(text(tags.get(14))) || !password.equals(text(tags.get(15)))) {
            field(body, 9, new byte[]{1});
            field(body, 10, new byte[]{REFUSED});
        } else if (type == 104) {
            field(body, 9, new byte[]{0});
            int e = pppoeEnable;
            field(body, 131, new byte[]{(byte) (e >> 24), (byte) (e >> 16), (byte) (e >> 8), (byte) e});
            field(body, 132, ascii(pppoeUser));
            field(body, 133, ascii(pppoePassword));
        } else {
            byte[] e = tags.get(131);
            pppoeEnable = ((e[0] & 0xff) << 24) | ((e[1] & 0xff) << 16) | ((e[2] & 0xff) << 8) | (e[3] & 0xff);
            pppoeUser = text(tags.get(132));
            pppoePassword = text(tags.get(133));
            field(body, 9, new byte[]{0});
        }
        body.write(0xfe);
        int size = body.size() + 2;
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.write(0xAB);
        reply.write(0xCD);
        reply.write(size >> 8);
        reply.write(size);
        reply.write(1);
        reply.write(type + 1);
        reply.writeBytes(body.toByteArray());
        return reply.toByteArray();
    }

    private static void field(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag);
        out.write(value.length);
        out.writeBytes(value);
    }

    /** ASCII with the ending 0 that the length counts. */
    private static byte[] ascii(String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[b.length + 1];
        System.arraycopy(b, 0, out, 0, b.length);
        return out;
    }

    private static String text(byte[] value) {
        if (value == null)
            return null;
        int end = 0;
        while (end < value.length && value[end] != 0)
            end++;
        return new String(value, 0, end, StandardCharsets.US_ASCII);
    }

    @Override
    public void close() {
        socket.close();
    }
}
