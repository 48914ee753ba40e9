/*
 * Immutable value describing one connection route: a target Address, a Proxy and an
 * InetSocketAddress, all required to be non-null at construction.
 */
package net.soltezo;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Address;

public final class Route {

    public final Address address;

    public final Proxy proxy;

    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // Each null argument fails fast with a NullPointerException, so equals and hashCode can
        // dereference all three fields without checks.
        if (address == null) {
            throw new NullPointerException("address == null");
        }
        if (proxy == null) {
            throw new NullPointerException("proxy == null");
        }
        if (socketAddress == null) {
            throw new NullPointerException("inetSocketAddress == null");
        }
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override public boolean equals(Object obj) {
        if (obj instanceof Route) {
            Route other = (Route) obj;
            return address.equals(other.address)
                    && proxy.equals(other.proxy)
                    && socketAddress.equals(other.socketAddress);
        }
        return false;
    }

    /**
     * Combines the three field hashes with seed 17 and multiplier 31; it uses the same fields that
     * equals compares, so equal routes get equal hash codes.
     */
    @Override public int hashCode() {
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }
}
