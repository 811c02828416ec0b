package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.config.ServerInfo;
import app.exceptions.VpnTimeoutException;
import app.vpn.exception.VpnException;
import app.vpn.exception.VpnStateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireTest {

    private static Parcel written(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelablesReadBackAsWritten() {
        Parcel state = written(VpnState.CONNECTED);
        assertEquals(VpnState.CONNECTED.ordinal(), state.readInt());
        state.setDataPosition(0);
        assertSame(VpnState.CONNECTED, VpnState.CREATOR.createFromParcel(state));

        ConnectionStatus a = new ConnectionStatus(Arrays.asList(new ConnectionInfo("a.example", Arrays.asList("10.0.0.1"))));
        ConnectionStatus b = new ConnectionStatus(Arrays.asList(new ConnectionInfo("a.example", Arrays.asList("10.0.0.1")),
                new ConnectionInfo("b.example", new ArrayList<>())));
        ConnectionStatus merged = ConnectionStatus.CREATOR.createFromParcel(written(a.merge(b)));
        assertEquals(2, merged.connections.size());
        assertEquals("b.example", merged.connections.get(1).domain);
        assertEquals("[{\"domain\":\"a.example\",\"ips\":[\"10.0.0.1\"]},{\"domain\":\"b.example\",\"ips\":[]}]",
                merged.toJsonArray().toString());
        assertEquals(0, ConnectionStatus.initial().connections.size());

        Bundle extras = new Bundle();
        extras.putString("extra:transportid", "hydra");
        ServerInfo info = ServerInfo.CREATOR.createFromParcel(written(new ServerInfo(5000, extras)));
        assertEquals(5000, info.timeout);
        assertEquals("hydra", info.extras.getString("extra:transportid"));

        VpnException error = SerializableParcel.CREATOR.createFromParcel(written(new SerializableParcel(new VpnTimeoutException(7)))).profile;
        assertTrue(error instanceof VpnTimeoutException);
        assertEquals("Connection timed out after 7 s", error.getMessage());
    }

    @Test(expected = NullPointerException.class)
    public void aParcelWithoutAnErrorIsRefused() {
        SerializableParcel.CREATOR.createFromParcel(written(new SerializableParcel((VpnException) null)));
    }

    @Test
    public void listenerBindersDeliverThroughStubAndProxy() throws Exception {
        final List<Object> heard = new ArrayList<>();
        VpnStateListener.Stub state = new VpnStateListener.Stub() {
            @Override public void vpnStateChanged(VpnState s) { heard.add(s); }
            @Override public void onVpnError(SerializableParcel p) { heard.add(p.profile.getMessage()); }
        };
        TrafficListener.Stub traffic = new TrafficListener.Stub() {
            @Override public void onTrafficUpdate(long tx, long rx) { heard.add(tx + "/" + rx); }
        };
        ServerMessageListener.Stub message = new ServerMessageListener.Stub() {
            @Override public void onServerMessage(String m) { heard.add(m); }
        };
        ConnectService.Stub done = new ConnectService.Stub() {
            @Override public void onComplete() { heard.add("complete"); }
            @Override public void onError(SerializableParcel p) { heard.add(p.profile.getMessage()); }
        };
        EventListener.Stub events = new EventListener.Stub() {
            @Override public void onEvent(Parcelable event) { heard.add(((Bundle) event).getString("name")); }
        };

        new VpnStateListener.Stub.Proxy(state).vpnStateChanged(VpnState.PAUSED);
        new VpnStateListener.Stub.Proxy(state).onVpnError(new SerializableParcel(new VpnStateException("wrong state")));
        new TrafficListener.Stub.Proxy(traffic).onTrafficUpdate(512, 1024);
        new ServerMessageListener.Stub.Proxy(message).onServerMessage("hello");
        new ConnectService.Stub.Proxy(done).onComplete();
        new ConnectService.Stub.Proxy(done).onError(new SerializableParcel(VpnException.vpnConnectCanceled()));
        Bundle event = new Bundle();
        event.putString("name", "event");
        new EventListener.Stub.Proxy(events).onEvent(event);
        assertEquals(Arrays.asList(VpnState.PAUSED, "wrong state", "512/1024", "hello", "complete", "VPN connect canceled", "event"), heard);

        assertSame(traffic, TrafficListener.Stub.asInterface(traffic));
        assertTrue(VpnStateListener.Stub.asInterface(new Binder()) instanceof VpnStateListener.Stub.Proxy);
        assertNull(ConnectService.Stub.asInterface(null));
    }
}
