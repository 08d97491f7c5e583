package sshserver;

import org.apache.sshd.common.compression.BuiltinCompressions;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the VPN (SSH) server, an outside server that can't be had here. Apache MINA SSHD's
 * server on localhost: password logins that the backend stand-in grants, TCP forwarding allowed
 * (the app's SOCKS tunnel), zlib compression offered.
 */
public class SshServerStub {

    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final SshServer server = SshServer.setUpDefaultServer();

    public SshServerStub(int port) throws Exception {
        server.setHost("127.0.0.1");
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((user, password, session) -> password.equals(users.get(user)));
        server.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        server.setCompressionFactories(Arrays.asList(BuiltinCompressions.none, BuiltinCompressions.zlib,
                BuiltinCompressions.delayedZlib));
        server.start();
    }

    public int getPort() {
        return server.getPort();
    }

    public void addUser(String user, String password) {
        users.put(user, password);
    }
}
