/*
 * Gives clients that bind the LoactionService instance passed in at construction.
 */
package im.velnetro.colorful.service;

import android.os.Binder;

public class LocationBinder extends Binder {

	final LoactionService service;
	public LocationBinder(final LoactionService service){
        this.service = service;
    }
	
	public LoactionService getService() {
        return this.service;
    }

}
