package app.net.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

public class Tls12SocketFactoryTest {

  @Test
  public void socketsHaveOnlyTls12Enabled() throws Exception {
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, null, null);
    Tls12SocketFactory factory = new Tls12SocketFactory(context.getSocketFactory());
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
         Socket plain = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
         SSLSocket tls = (SSLSocket) factory.createSocket(plain, "localhost", server.getLocalPort(), true)) {
      assertArrayEquals(new String[] {"TLSv1.2"}, tls.getEnabledProtocols());
    }
    Socket unconnected = new Socket();
    assertSame(unconnected, factory.enableTls12(unconnected));
  }
}
