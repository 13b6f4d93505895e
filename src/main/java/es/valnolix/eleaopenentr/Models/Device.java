/*
 * An immutable pair of a Bluetooth name and address; connect uses only the address, and the name
 * is only shown.
 */
package es.valnolix.eleaopenentr.Models;

/** A Bluetooth device: the name it showed when found, and its address. */
public class Device {

    private final String name;
    private final String address;

    public Device(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
