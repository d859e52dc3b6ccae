package app.device2;

/**
 * The lock DeviceParams builds its one instance under.
 */
public class ParamsLock {
}
