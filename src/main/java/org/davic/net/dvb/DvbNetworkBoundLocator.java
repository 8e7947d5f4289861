/*
 * Binds a DVB locator to a network: the new locator reuses the transport locator's external form
 * and adds a network id, which equals also compares.
 */
package org.davic.net.dvb;

import org.davic.net.InvalidLocatorException;
import org.davic.net.TransportDependentLocator;

public class DvbNetworkBoundLocator extends DvbLocator implements TransportDependentLocator {
    private int network_id;
    public DvbNetworkBoundLocator(DvbLocator transport, int network_id) throws InvalidLocatorException{
        super(transport.toExternalForm());
        
        // Ids below -1 are rejected, so -1 is the lowest accepted value: -2 throws and -1 passes.
        if(network_id<-1){
            throw new DvbLocator.InvalidLocatorExceptionEx("invalid network_id");
        }
        
        this.network_id = network_id;
    }
    
    public int getNetworkId() {
        return this.network_id;
    }
    
    public boolean equals(Object o) {
        
        if (!(o instanceof DvbNetworkBoundLocator)) {
            return false;
        }
        
        DvbNetworkBoundLocator dvbLocator = (DvbNetworkBoundLocator)o;
        
        // The superclass comparison runs first, and network ids are compared only when it passes.
        if (!super.equals(o)) {
            return false;
        }
        
        if (dvbLocator.getNetworkId() != this.network_id) {
            return false;
        }
        
        return true;
    }

}
