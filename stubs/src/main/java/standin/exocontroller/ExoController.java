// Stand-in for an EXOline controller (a device), used to try and test the driver. It is not part of
// the driver: it answers EXOline requests over TCP and a serial port from a memory of values.
package standin.exocontroller;

import com.fazecast.jSerialComm.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers EXOline requests for one PLA/ELA, on a loopback TCP port and/or a serial port.
 *
 * <p>Frames. Request {@code 3C PLA ELA C8 LEN CMD DATA... CHK 3E}, LEN counting CMD and DATA, CHK
 * the XOR of PLA to the last DATA byte. Answer {@code 3D STATUS VALUE... CHK 3E}, CHK the XOR of
 * STATUS and VALUE. Between the markers a byte 1B, 3C, 3D or 3E travels as 1B and the byte XOR FF.
 * A request to another PLA/ELA, or with a bad checksum, is ignored (no answer). Error statuses:
 * 0x03 load not in the values file, 0x26 unknown command, 0x27 LEN or payload length wrong.
 *
 * <p>Memory. Values are raw little-endian bytes by (kind, load, cell). The command gives the kind
 * (VPac, BPac or Text; for the Huge/String commands the vtb byte, 0 VPac, else BPac), the address
 * layout and the width: Logical and Index 1 byte, Integer 2, Real and Huge 4, String all stored
 * bytes. Address layouts: plain VPac commands load, cell; VPac segment commands load, cell/60,
 * cell%60; BPac commands load, cell low, cell high; Huge/String commands vtb, load, cell in three
 * bytes low first; Text commands the cell alone (texts carry no load: they are kept at load 0). A
 * read answers what was last written, cut or padded with zeros to the width (zeros at first). A
 * write stores the bytes after the address as they come, and answers status 0 with no value. Poll
 * (0x98) answers status 0.
 *
 * <p>Values file, one entry a line, {@code #} starts a comment line:
 * <pre>
 *   load 7                           load 7 exists, with no values
 *   VPac 7 12 Real 21.5              kind load cell type value
 *   BPac 9 14 Bytes 05 0C 08 1E      raw bytes in hex
 *   Text 0 3 String Hello world      the rest of the line (may be empty)
 *   logger VPac 7 20 VPac 7 21       EO_Flags address, then Logger_Flags address
 * </pre>
 * Kinds VPac, BPac, Text; types Logical, Index, Integer, Real, Huge, String, Bytes; numbers decimal
 * or 0x hex; strings in ISO-8859-1. Given a file, only the loads it names exist (Text lines name
 * none) and other loads answer 0x03; without one every load exists. {@link #put} also makes its
 * load exist.
 *
 * <p>Logger. A {@code logger} rule makes the controller act as a log for a dump: a write of v to
 * the EO_Flags address sets the dumping bit (bit 2) of the Logger_Flags value when v has bit 1 (dump
 * request) set and bit 4 (quit) clear, as the start value 3 (00011) has, and clears it otherwise, as
 * the read-done value 1 (00001) and the quit value 19 (10011) have. Other bits stay as they are.
 * CurrentPost, the start time and the records are plain values in memory; the dump job reads, for
 * log n with u used channels: CurrentPost at VPac (EO_Flags load) cell 40 + 60n, Integer; the start
 * time at BPac (log load) cell 2 + 4u, four bytes month, day, hour, minute; record r channel c at
 * BPac (log load) cell 1 + (r + 2)(1 + 4u) + 4c, Real.
 */
public final class ExoController implements AutoCloseable {

    /** File kinds of the memory. */
    public enum Kind { VPac, BPac, Text }

    private record Key(Kind kind, int load, int cell) { }

    private record Rule(Key eoFlags, Key loggerFlags) { }

    private interface In { int read() throws IOException; }

    private interface Out { void write(byte[] bytes) throws IOException; }

    public static final int DEFAULT_PORT = 26486;
    private static final int VAR = 0, SEG = 1, BIT = 2, LONG = 3, TEXT = 4, STR = -1;
    private static final int ESC = 0x1B, START = 0x3C, ANSWER = 0x3D, END = 0x3E;
    private static final int DUMP_REQUEST = 1 << 1, DUMPING = 1 << 2, QUIT = 1 << 4;
    /** Command code to {address layout, width, 1 for a write}. */
    private static final Map<Integer, int[]> COMMANDS = new HashMap<>();

    static {
        command(0x8A, TEXT, STR, 0);  // ReadTextVar
        command(0x85, TEXT, STR, 1);  // SetTextVar
        command(0xB3, SEG, 1, 0);     // ReadLogicSegmentVar
        command(0x34, SEG, 1, 0);     // ReadIndexSegmentVar
        command(0xB5, SEG, 2, 0);     // ReadIntegerSegmentVar
        command(0xB6, SEG, 4, 0);     // ReadRealSegmentVar
        command(0x2F, SEG, 1, 1);     // SetLogicSegmentVar
        command(0xB0, SEG, 1, 1);     // SetIndexSegmentVar
        command(0x31, SEG, 2, 1);     // SetIntegerSegmentVar
        command(0x32, SEG, 4, 1);     // SetRealSegmentVar
        command(0xD9, LONG, 4, 0);    // ReadHugeLongVpac
        command(0xD3, LONG, 4, 1);    // SetHugeLongVpac
        command(0xDA, LONG, STR, 0);  // ReadStringLongVPac
        command(0x54, LONG, STR, 1);  // SetStringLongVPac
        command(0x86, VAR, 1, 0);     // ReadLogicalVar
        command(0x07, VAR, 1, 0);     // ReadIndexVar
        command(0x08, VAR, 2, 0);     // ReadIntegerVar
        command(0x89, VAR, 4, 0);     // ReadRealVar
        command(0x01, VAR, 1, 1);     // WriteLogicalVar
        command(0x02, VAR, 1, 1);     // WriteIndexVar
        command(0x83, VAR, 2, 1);     // WriteIntegerVar
        command(0x04, VAR, 4, 1);     // WriteRealVar
        command(0xBC, BIT, 1, 0);     // ReadLogicalBitpac
        command(0x3D, BIT, 1, 0);     // ReadIndexBitpac
        command(0x3E, BIT, 2, 0);     // ReadIntegerBitpac
        command(0xBF, BIT, 4, 0);     // ReadRealBitpac
        command(0x38, BIT, 1, 1);     // WriteLogicalBitpac
        command(0xB9, BIT, 1, 1);     // WriteIndexBitpac
        command(0xBA, BIT, 2, 1);     // WriteIntegerBitpac
        command(0x3B, BIT, 4, 1);     // WriteRealBitpac
    }

    private final int pla;
    private final int ela;
    private final Map<Key, byte[]> memory = new HashMap<>();
    private final List<Rule> rules = new ArrayList<>();
    private final Set<Integer> loads;
    private final List<AutoCloseable> open = new CopyOnWriteArrayList<>();
    private volatile boolean closed;
    private volatile boolean trace;
    private ServerSocket server;

    /** A controller in which every load exists. */
    public ExoController(int pla, int ela) {
        this.pla = pla & 0xFF;
        this.ela = ela & 0xFF;
        this.loads = null;
    }

    /** A controller holding the loads, values and logger rules of a values file. */
    public ExoController(int pla, int ela, Path valuesFile) throws IOException {
        this.pla = pla & 0xFF;
        this.ela = ela & 0xFF;
        this.loads = new HashSet<>();
        int n = 0;
        for (String line : Files.readAllLines(valuesFile, StandardCharsets.UTF_8)) {
            n++;
            String s = line.strip();
            if (s.isEmpty() || s.startsWith("#")) continue;
            try {
                String[] t = s.split("\\s+", 5);
                if (t[0].equalsIgnoreCase("load")) {
                    loads.add(number(t[1]) & 0xFF);
                } else if (t[0].equalsIgnoreCase("logger")) {
                    String[] r = s.split("\\s+");
                    addLogger(kind(r[1]), number(r[2]), number(r[3]), kind(r[4]), number(r[5]), number(r[6]));
                } else {
                    put(kind(t[0]), number(t[1]), number(t[2]), value(t[3], t.length > 4 ? t[4] : ""));
                }
            } catch (RuntimeException e) {
                throw new IOException(valuesFile + ":" + n + ": cannot read '" + s + "' (" + e + ")", e);
            }
        }
    }

    /** The raw bytes stored at an address, empty when nothing was stored. */
    public synchronized byte[] get(Kind kind, int load, int cell) {
        return memory.getOrDefault(key(kind, load, cell), new byte[0]).clone();
    }

    /** Stores raw bytes at an address, and makes its load exist. */
    public synchronized void put(Kind kind, int load, int cell, byte[] value) {
        Key key = key(kind, load, cell);
        memory.put(key, value.clone());
        if (loads != null && kind != Kind.Text) loads.add(key.load());
    }

    /** Makes writes to the EO_Flags address drive the dumping bit of the Logger_Flags address. */
    public synchronized void addLogger(Kind eoKind, int eoLoad, int eoCell, Kind flagsKind, int flagsLoad, int flagsCell) {
        rules.add(new Rule(key(eoKind, eoLoad, eoCell), key(flagsKind, flagsLoad, flagsCell)));
        if (loads != null) {
            if (eoKind != Kind.Text) loads.add(eoLoad & 0xFF);
            if (flagsKind != Kind.Text) loads.add(flagsLoad & 0xFF);
        }
    }

    /** The little-endian bytes of a value written as in a values file, e.g. ("Real", "21.5"). */
    public static byte[] value(String type, String text) {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        switch (type.toLowerCase()) {
            case "logical": return new byte[] {(byte) (text.equalsIgnoreCase("true") ? 1 : text.equalsIgnoreCase("false") ? 0 : number(text))};
            case "index": return new byte[] {(byte) number(text)};
            case "integer": return Arrays.copyOf(b.putShort((short) number(text)).array(), 2);
            case "real": return b.putFloat(Float.parseFloat(text.strip())).array();
            case "huge": return b.putInt(number(text)).array();
            case "string": return text.getBytes(StandardCharsets.ISO_8859_1);
            case "bytes":
                String[] hex = text.isBlank() ? new String[0] : text.strip().split("\\s+");
                byte[] res = new byte[hex.length];
                for (int i = 0; i < hex.length; i++) res[i] = (byte) Integer.parseInt(hex[i], 16);
                return res;
            default: throw new IllegalArgumentException("unknown type " + type);
        }
    }

    /** Answers on a loopback TCP port (0 for any free one) and returns the bound port. */
    public synchronized int startTcp(int port) throws IOException {
        if (server != null) throw new IllegalStateException("TCP already started");
        ServerSocket s = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server = s;
        open.add(s);
        thread("tcp-accept", () -> {
            while (!closed) {
                Socket socket = s.accept();
                socket.setTcpNoDelay(true);
                open.add(socket);
                if (closed) socket.close();
                thread("tcp-" + socket.getPort(), () -> {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    try (socket) {
                        serve(in::read, bytes -> { out.write(bytes); out.flush(); });
                    } finally {
                        open.remove(socket);
                    }
                });
            }
        });
        return s.getLocalPort();
    }

    /** The bound TCP port, or -1 before startTcp. */
    public synchronized int getTcpPort() {
        return server == null ? -1 : server.getLocalPort();
    }

    /** Answers on a serial port: the baud rate given, parity odd, 8 data bits, 1 stop bit. */
    public void startSerial(String portName, int baud) throws IOException {
        startSerial(portName, baud, SerialPort.ODD_PARITY);
    }

    /** Answers on a serial port with a jSerialComm parity (SerialPort.NO_PARITY, ODD_PARITY...). */
    public void startSerial(String portName, int baud, int parity) throws IOException {
        SerialPort port = SerialPort.getCommPort(portName);
        port.setComPortParameters(baud, 8, SerialPort.ONE_STOP_BIT, parity);
        port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 200, 0);
        if (!port.openPort()) throw new IOException("cannot open serial port " + portName);
        open.add(port::closePort);
        byte[] one = new byte[1];
        In in = () -> {
            while (!closed) {
                int n = port.readBytes(one, 1);
                if (n > 0) return one[0] & 0xFF;
                if (n < 0) return -1;
            }
            return -1;
        };
        thread("serial-" + portName, () -> serve(in, bytes -> port.writeBytes(bytes, bytes.length)));
    }

    /** Stops answering: closes the TCP server, its connections and the serial port. */
    @Override
    public void close() {
        closed = true;
        for (AutoCloseable c : open) {
            try {
                c.close();
            } catch (Exception ignored) {
                // already closed
            }
        }
        open.clear();
    }

    private interface Task { void run() throws Exception; }

    private void thread(String name, Task task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                if (!closed) System.err.println("exo controller " + name + ": " + e);
            }
        }, "exo-controller-" + name);
        t.setDaemon(true);
        t.start();
    }

    /** Answers the frames read from one connection or port, one at a time, until it ends. */
    private void serve(In in, Out out) throws IOException {
        for (byte[] frame; !closed && (frame = readFrame(in)) != null; ) {
            byte[] answer = answer(frame);
            if (trace) System.err.println("<- " + hex(frame) + (answer == null ? "  (no answer)" : "\n-> " + hex(answer)));
            if (answer != null) out.write(answer);
        }
    }

    /** The unescaped bytes between 3C and 3E, or null at the end of the input. */
    private static byte[] readFrame(In in) throws IOException {
        ByteArrayOutputStream frame = null;
        boolean escaped = false;
        for (int b; (b = in.read()) >= 0; ) {
            if (b == START) {
                frame = new ByteArrayOutputStream();
                escaped = false;
            } else if (frame == null) {
                continue;
            } else if (escaped) {
                frame.write(b ^ 0xFF);
                escaped = false;
            } else if (b == ESC) {
                escaped = true;
            } else if (b == END) {
                return frame.toByteArray();
            } else if (b == ANSWER) {
                frame = null;  // another node's answer on the line
            } else {
                frame.write(b);
            }
        }
        return null;
    }

    /** The answer frame to a request frame (PLA ELA C8 LEN CMD DATA CHK), or null for none. */
    private synchronized byte[] answer(byte[] f) {
        if (f.length < 6) return null;
        int chk = 0;
        for (int i = 0; i < f.length - 1; i++) chk ^= f[i];
        if ((chk & 0xFF) != (f[f.length - 1] & 0xFF)) return null;
        if ((f[0] & 0xFF) != pla || (f[1] & 0xFF) != ela) return null;
        if ((f[3] & 0xFF) != f.length - 5) return frame(0x27, null);
        int code = f[4] & 0xFF;
        int[] d = new int[f.length - 6];
        for (int i = 0; i < d.length; i++) d[i] = f[5 + i] & 0xFF;
        if (code == 0x98) return frame(0, null);
        int[] c = COMMANDS.get(code);
        if (c == null) return frame(0x26, null);
        int mode = c[0], width = c[1];
        boolean write = c[2] == 1;
        int size = mode == TEXT ? 1 : mode == VAR ? 2 : mode == LONG ? 5 : 3;
        if (d.length < size || !write && d.length != size || write && width != STR && d.length == size) return frame(0x27, null);
        Key key = switch (mode) {
            case VAR -> new Key(Kind.VPac, d[0], d[1]);
            case SEG -> new Key(Kind.VPac, d[0], d[1] * 60 + d[2]);
            case BIT -> new Key(Kind.BPac, d[0], d[1] | d[2] << 8);
            case LONG -> new Key(d[0] == 0 ? Kind.VPac : Kind.BPac, d[1], d[2] | d[3] << 8 | d[4] << 16);
            default -> new Key(Kind.Text, 0, d[0]);
        };
        if (key.kind() != Kind.Text && loads != null && !loads.contains(key.load())) return frame(0x03, null);
        if (!write) {
            byte[] v = memory.getOrDefault(key, new byte[0]);
            return frame(0, width == STR ? v : Arrays.copyOf(v, width));
        }
        byte[] v = Arrays.copyOfRange(f, 5 + size, f.length - 1);
        memory.put(key, v);
        for (Rule r : rules) {
            if (!r.eoFlags().equals(key)) continue;
            int eo = 0;
            for (int i = Math.min(v.length, 4) - 1; i >= 0; i--) eo = eo << 8 | v[i] & 0xFF;
            byte[] flags = memory.getOrDefault(r.loggerFlags(), new byte[1]).clone();
            if (flags.length == 0) flags = new byte[1];
            boolean dumping = (eo & DUMP_REQUEST) != 0 && (eo & QUIT) == 0;
            flags[0] = (byte) (dumping ? flags[0] | DUMPING : flags[0] & ~DUMPING);
            memory.put(r.loggerFlags(), flags);
        }
        return frame(0, null);
    }

    /** An answer frame {@code 3D STATUS VALUE... CHK 3E}, escaped. */
    private static byte[] frame(int status, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ANSWER);
        int chk = status;
        escape(out, status);
        for (byte b : value == null ? new byte[0] : value) {
            chk ^= b & 0xFF;
            escape(out, b & 0xFF);
        }
        escape(out, chk);
        out.write(END);
        return out.toByteArray();
    }

    private static void escape(ByteArrayOutputStream out, int b) {
        if (b == ESC || b == START || b == ANSWER || b == END) {
            out.write(ESC);
            out.write(b ^ 0xFF);
        } else {
            out.write(b);
        }
    }

    private static void command(int code, int mode, int width, int write) {
        COMMANDS.put(code, new int[] {mode, width, write});
    }

    private static Key key(Kind kind, int load, int cell) {
        return new Key(kind, kind == Kind.Text ? 0 : load & 0xFF, cell);
    }

    private static Kind kind(String s) {
        for (Kind k : Kind.values()) if (s.equalsIgnoreCase(k.name()) || s.equalsIgnoreCase(k.name() + "s")) return k;
        throw new IllegalArgumentException("unknown kind " + s);
    }

    private static int number(String s) {
        s = s.strip();
        return s.startsWith("0x") || s.startsWith("0X") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02X ", b & 0xFF));
        return s.toString().strip();
    }

    /**
     * Runs a controller until the process ends. Options: --port N (TCP on 127.0.0.1, default
     * 26486, 0 any free port), --no-tcp, --serial NAME, --baud N (default 9600), --parity
     * odd|even|none (default odd), --pla N, --ela N (default 1 and 1), --values FILE, --trace
     * (print each request and answer).
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>(Map.of("--port", "" + DEFAULT_PORT, "--baud", "9600",
                "--parity", "odd", "--pla", "1", "--ela", "1"));
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--no-tcp") || a.equals("--trace")) {
                o.put(a, "");
            } else if (o.containsKey(a) || a.equals("--serial") || a.equals("--values")) {
                if (i + 1 == args.length) throw new IllegalArgumentException(a + " needs a value");
                o.put(a, args[++i]);
            } else {
                System.err.println("usage: ExoController [--port N | --no-tcp] [--serial NAME] [--baud N]"
                        + " [--parity odd|even|none] [--pla N] [--ela N] [--values FILE] [--trace]");
                System.exit(2);
            }
        }
        int pla = number(o.get("--pla")), ela = number(o.get("--ela"));
        ExoController c = o.containsKey("--values")
                ? new ExoController(pla, ela, Path.of(o.get("--values"))) : new ExoController(pla, ela);
        c.trace = o.containsKey("--trace");
        Runtime.getRuntime().addShutdownHook(new Thread(c::close));
        System.out.println("EXOline controller stand-in, PLA " + pla + " ELA " + ela);
        if (!o.containsKey("--no-tcp")) {
            System.out.println("TCP 127.0.0.1:" + c.startTcp(number(o.get("--port"))));
        }
        if (o.containsKey("--serial")) {
            String p = o.get("--parity").toLowerCase();
            int parity = p.equals("none") ? SerialPort.NO_PARITY : p.equals("even") ? SerialPort.EVEN_PARITY : SerialPort.ODD_PARITY;
            c.startSerial(o.get("--serial"), number(o.get("--baud")), parity);
            System.out.println("serial " + o.get("--serial") + " " + o.get("--baud") + " baud, parity " + p + ", 8 data bits, 1 stop bit");
        }
        Thread.currentThread().join();
    }
}
