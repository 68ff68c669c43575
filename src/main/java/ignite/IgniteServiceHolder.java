/*
 * Mutable holder for an Ignite listener, its configuration and the service's AIDL interface, all
 * null until assigned.
 */
package ignite;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import callbacks.IgniteListener;

import config.IgniteConfiguration;

public final class IgniteServiceHolder {
    public IgniteListener listener;
    public IgniteConfiguration configuration;
    public IIgniteServiceAPI service;
}
