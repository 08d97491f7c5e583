package core;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

/**
 * Start-up of the app's process: setup() installs the app's EventBus, start() begins keeping the
 * app's log (what it prints to System.out and System.err) for VpnAccountManager.sendLog. Both run
 * once however often MainActivity2 is created.
 */
public final class AppInitializer {

    /**
     * 64 × 1024 = 65536 bytes.
     */
    private static final int LOG_LIMIT = 64 * 1024;
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static boolean setUp;
    private static boolean started;

    public static synchronized void setup() {
        // Both flags are guarded by the class lock, so concurrent first calls run the setup once.
        if (!setUp) {
            setUp = true;
            try {
                // Screens post events that no one may be listening for yet; those are not errors.
                EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false)
                        .installDefaultEventBus();
            } catch (Throwable ignored) {
                // Another part of the process made the default bus first; that one is used.
            }
        }
    }

    public static synchronized void start() {
        if (!started) {
            started = true;
            // Autoflush passes each println on to LogStream at once. The original streams still
            // get everything.
            System.setOut(new PrintStream(new LogStream(System.out), true));
            System.setErr(new PrintStream(new LogStream(System.err), true));
        }
    }

    /** The log kept since start(), its newest LOG_LIMIT bytes. */
    public static String getLog() {
        synchronized (log) {
            return new String(log.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static final class LogStream extends OutputStream {
        private final PrintStream console;

        LogStream(PrintStream console) {
            this.console = console;
        }

        @Override
        public void write(int b) {
            // Single bytes take the array path, so the same trimming applies to them.
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            console.write(b, off, len);
            // A write longer than the limit keeps only its tail. A 70000-byte write skips its
            // first 4464 bytes.
            if (len > LOG_LIMIT) {
                off += len - LOG_LIMIT;
                len = LOG_LIMIT;
            }
            // One lock for System.out, System.err and getLog, which all share this buffer.
            synchronized (log) {
                // The oldest bytes go so the size after the write is exactly LOG_LIMIT: 60000 kept
                // plus 10000 new drops 4464. The cut can split a UTF-8 character, which getLog
                // then decodes as a replacement character.
                if (log.size() + len > LOG_LIMIT) {
                    byte[] kept = log.toByteArray();
                    int drop = Math.min(kept.length, log.size() + len - LOG_LIMIT);
                    log.reset();
                    log.write(kept, drop, kept.length - drop);
                }
                log.write(b, off, len);
            }
        }
    }
}
