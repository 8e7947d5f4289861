package org.davic.net.dvb;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

/**
 * DVB locator in which -1 marks an id that was not given. Ids below -1 are always rejected.
 */
public class DvbLocator extends Locator {
    /**
     * Length of the placeholder array for tag strings; the parse replaces that array with the
     * split result whenever tags are read.
     */
    private static final int MAX_ID_NUM = 10;
    private int original_network_id;
    private int transport_stream_id;
    private int service_id;
    private int event_id;
    /**
     * Null or empty means no tags; otherwise each stored entry is zero or more, as every
     * constructor that fills it checks.
     */
    private int component_tags[];
    /**
     * Null unless given; when parsed from a string it includes its leading slash, e.g.
     * "/dir/a.txt".
     */
    private String path;
    
    /**
     * Every id starts as -1 (absent), so constructors that take fewer ids leave the rest unset.
     */
    private void initDefaults() {
        original_network_id = -1;
        transport_stream_id = -1;
        service_id = -1;
        event_id = -1;
        path = null;
        component_tags = null;
    }

    // Locator ids are written in hexadecimal
    private int getIntFromParameter(String s) throws InvalidLocatorException {
        int result = -1;
        int radix = 16;
        try {               
            // Integer.parseInt with radix 16 accepts an optional sign, so "-1" gives -1 and
            // callers then reject anything below -1; "ff" gives 255. Text above 7fffffff overflows
            // and ends in the same "not a number" exception as any other bad text.
            result = Integer.parseInt(s,radix);
        }
        catch (NumberFormatException e){
            throw new InvalidLocatorExceptionEx("not a number");
        }
        return result;
        
    }
    
    public DvbLocator(int original_network_id, int transport_stream_id)
            throws InvalidLocatorException {
        // Passing null leaves m_url unset, so the first toExternalForm call builds and caches the
        // string from these ids.
        super(null);
        initDefaults();
        
        if(original_network_id<-1)
            throw new InvalidLocatorExceptionEx("invalid original_network_id");        
        if(transport_stream_id<-1 )
            throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
        
        this.original_network_id = original_network_id;
        this.transport_stream_id = transport_stream_id;
    }

    public DvbLocator(int original_network_id, int transport_stream_id,
            int service_id) throws InvalidLocatorException {
        
        super(null);
        
        initDefaults();
        if(original_network_id<-1)
            throw new InvalidLocatorExceptionEx("invalid original_network_id");
        
        if(transport_stream_id<-1)
            throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
        
        if(service_id<-1)
            throw new InvalidLocatorExceptionEx("invalid service_id");
        
        this.original_network_id = original_network_id;
        this.transport_stream_id = transport_stream_id;
        this.service_id = service_id;
    }

    public DvbLocator(int original_network_id, int transport_stream_id,
            int service_id, int event_id) throws InvalidLocatorException {
        super(null);
        initDefaults();

        if(original_network_id<-1)
            throw new InvalidLocatorExceptionEx("invalid original_network_id");
        
        if(transport_stream_id<-1)
            throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
        
        if(service_id<-1)
            throw new InvalidLocatorExceptionEx("invalid service_id");     
        
        if(event_id<-1)
            throw new InvalidLocatorExceptionEx("invalid event_id");

        this.original_network_id = original_network_id;
        this.transport_stream_id = transport_stream_id;
        this.service_id = service_id;
        this.event_id = event_id;
    }

    public DvbLocator(int original_network_id, int transport_stream_id,
            int service_id, int event_id, int component_tag)
            throws InvalidLocatorException {
        super(null);
        initDefaults();
        if(original_network_id<-1)
            throw new InvalidLocatorExceptionEx("invalid original_network_id");
        
        if(transport_stream_id<-1)
            throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
        
        if(service_id<-1)
            throw new InvalidLocatorExceptionEx("invalid service_id");    
        
        if(event_id<-1)
            throw new InvalidLocatorExceptionEx("invalid event_id");        
        
        if(component_tag<-1)
            throw new InvalidLocatorExceptionEx("invalid component_tag");
        
        this.original_network_id = original_network_id;
        this.transport_stream_id = transport_stream_id;
        this.service_id = service_id;
        this.event_id = event_id;
        // A component_tag of -1 leaves component_tags null, and getComponentTags then returns an
        // empty array.
        if (component_tag != -1) {
            component_tags = new int[1];
            component_tags[0] = component_tag;
        }

    }

    public DvbLocator(int original_network_id, int transport_stream_id,
            int service_id, int event_id, int component_tags[])
            throws InvalidLocatorException {
        super(null);
        initDefaults();
        if(original_network_id<-1)
            throw new InvalidLocatorExceptionEx("invalid original_network_id");
        if(transport_stream_id<-1)
            throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
        if(service_id<-1)
            throw new InvalidLocatorExceptionEx("invalid service_id");
        if(event_id<-1)
            throw new InvalidLocatorExceptionEx("invalid event_id");
        
        // Unlike the single-tag constructor, this one rejects -1 in the array. The array is stored
        // by reference, not copied.
        if(component_tags != null){
            // A null or empty array passes this check; toExternalForm then writes no tag part.
            for (int i=0;i<component_tags.length;i++){
                if (component_tags[i] < 0){
                    throw new InvalidLocatorExceptionEx("invalid component_tags[" + i + "]");
                }
            }            
        }
                
        this.original_network_id = original_network_id;
        this.transport_stream_id = transport_stream_id;
        this.service_id = service_id;
        this.event_id = event_id;
        this.component_tags = component_tags;

    }

    public DvbLocator(int original_network_id, int transport_stream_id,
            int service_id, int event_id, int component_tags[], String path)
            throws InvalidLocatorException {
        // This constructor does not call initDefaults, but it assigns every id field below, so no
        // field is left at its Java default.
        super(null);
        
        if(original_network_id<-1)
            throw new InvalidLocatorExceptionEx("invalid original_network_id");
        if(transport_stream_id<-1)
            throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
        if(service_id<-1)
            throw new InvalidLocatorExceptionEx("invalid service_id");
        if(event_id<-1)
            throw new InvalidLocatorExceptionEx("invalid event_id");
        
        if(component_tags != null){
            for (int i=0;i<component_tags.length;i++){
                if (component_tags[i] < 0){
                    throw new InvalidLocatorExceptionEx("invalid component_tags[" + i + "]");
                }
            }            
        }
        this.original_network_id = original_network_id;
        this.transport_stream_id = transport_stream_id;
        this.service_id = service_id;
        this.event_id = event_id;
        this.component_tags = component_tags;
        // The path is kept as given; toExternalForm adds a leading slash if it lacks one, so
        // "a.txt" and "/a.txt" give the same external form.
        this.path = path;
    }

    public DvbLocator(String dvbUrl) throws InvalidLocatorException {
        // A null dvbUrl throws NullPointerException at the replace call below.
        super(null);
        String url;
        String scheme = null;
        initDefaults();

        url = dvbUrl.replace('\\', '/');
        
        // The scheme check ignores case. It also guarantees that "//" is present, so scheme is
        // never null at the later comparison.
        if ((!url.regionMatches(true, 0, "dvb://", 0, 6)
            && (!url.regionMatches(true, 0, "deliver://", 0, 10))
            && (!url.regionMatches(true, 0, "component://", 0, 12))) ) {
            throw new InvalidLocatorExceptionEx("The string does not start with 'dvb://' or 'deliver://' or 'component://'");
        }

        int pos = url.indexOf("//");
        if (pos >= 0) {
         scheme = url.substring(0, pos + 2);
         url = url.substring(pos + 2);
        }

        // The path is everything from the first slash on, that slash included, as the
        // six-argument constructor takes it. It is cut off before the event and the ids are read.
        pos = url.indexOf("/");
        if (pos >= 0) {
            path = url.substring(pos);
            url = url.substring(0, pos);
        }

        // Example: "1.2.3;a" sets event_id to 10 and leaves "1.2.3" for the id split.
        pos = url.indexOf(";");
        if (pos >= 0) {
            String eventiidstr = url.substring(pos + 1);
            url = url.substring(0, pos);
            // An empty event after ";" leaves event_id at -1.
            if (eventiidstr.length() > 0) {
                event_id = getIntFromParameter(eventiidstr);
                if (event_id < -1){
                    throw new InvalidLocatorExceptionEx("invalid event_id");
                }
            }
        }
        
        String componentTags[] = new String[MAX_ID_NUM];
        
        // split drops trailing empty parts. "1." yields one part and is rejected, while "1..3"
        // leaves transport_stream_id at -1 and sets service 3.
        String dvbPort[] = url.split("\\.");

        if (dvbPort.length < 2) {
            throw new InvalidLocatorExceptionEx(
                    "Original Network ID and/or Transport Stream ID");
        }

        // For these schemes no ids are parsed and they stay -1. m_url keeps the normalised text,
        // so toExternalForm returns it unchanged.
        if (true == scheme.equalsIgnoreCase("deliver://") || true == scheme.equalsIgnoreCase("component://")) {
            // The path and event_id read above stay set for these schemes, even though this stored
            // text is what toExternalForm returns.
            m_url = dvbUrl.replace('\\', '/');

        } else {

            original_network_id = getIntFromParameter(dvbPort[0]);
            if (original_network_id < -1){
                throw new InvalidLocatorExceptionEx("invalid original_network_id");
            }
            if ((dvbPort[1] != null) && (dvbPort[1].length() != 0)) {
                transport_stream_id = getIntFromParameter(dvbPort[1]);
                if (transport_stream_id < -1 ){
                    throw new InvalidLocatorExceptionEx("invalid transport_stream_id");
                }
            }
            else {
                transport_stream_id = -1;
            }

            if((dvbPort.length > 2) && (dvbPort[2] !=null) && (dvbPort[2].length() != 0)) {
                service_id = getIntFromParameter(dvbPort[2]);
                if (service_id < -1 ){
                    throw new InvalidLocatorExceptionEx("invalid service_id");
                }
            } else {
                service_id = -1;
            }

            // Component tags are read only when there are exactly four dot-separated parts.
            if (dvbPort.length == 4) {
                componentTags = dvbPort[3].split("&");
                int tagvar = 0;
                component_tags = new int[componentTags.length];
                for (int i = 0; i < componentTags.length; i++) {
                    // "4&&5" yields an empty tag, which fails to parse and throws.
                    tagvar = getIntFromParameter(componentTags[i]);
                    if (tagvar < 0 ){
                        throw new InvalidLocatorExceptionEx("invalid component_tags[" + i + "]");
                    }
                    component_tags[i] = tagvar;
                }
            }
        }
        
    }

    /**
     * Returns the internal array itself, so a caller's changes reach this locator. They do not
     * reach a cached m_url.
     */
    public int[] getComponentTags() {
        if (component_tags == null) {
           // A fresh empty array each time, so callers never receive null.
           return new int[0]; 
        }
        else {
            return component_tags;
        }
    }

    public int getEventId() {
        // Returns -1 when no event was given or parsed.
        return this.event_id;
    }

    public String getFilePath() {
        // Null unless a path was given or parsed.
        return this.path;
    }

    public int getOriginalNetworkId() {
        return this.original_network_id;
    }

    public int getTransportStreamId() {
        return this.transport_stream_id;
    }

    public int getServiceId() {
        return this.service_id;
    }

    public String toExternalForm() {
        if (m_url == null) {
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("dvb://");
            sBuffer.append(Integer.toHexString(original_network_id));
            sBuffer.append(".");
            if (transport_stream_id != -1) {
               sBuffer.append(Integer.toHexString(transport_stream_id));
            }
            
            // Tags and event are nested under the service: without a service id neither is
            // written.
            if (service_id != -1) {
                sBuffer.append(".");
                sBuffer.append(Integer.toHexString(service_id));
                if (component_tags != null && component_tags.length > 0) {
                    sBuffer.append(".");
                    sBuffer.append(Integer.toHexString(component_tags[0]));
                    for (int i = 1; i < component_tags.length; i++) {
                        sBuffer.append("&");
                        sBuffer.append(Integer.toHexString(component_tags[i]));
                    }
                }
                
                // The event comes after the tags, matching the parse, which removes the ";" part
                // before splitting the ids on dots.
                if (event_id != -1) {
                    sBuffer.append(";");
                    sBuffer.append(Integer.toHexString(event_id));
                }
                
            }

            // The path is written behind its slash, whether or not it was given with one.
            if (path != null && path.length() > 0) {
                if (!path.startsWith("/")) {
                    sBuffer.append("/");
                }
                sBuffer.append(path);
            }

            // Caching in m_url also makes the inherited toString return this string directly from
            // then on.
            m_url = sBuffer.toString();
        }
        return m_url;
    }

    /**
     * This is an inner class, so each instance needs an enclosing DvbLocator. Constructors and
     * subclasses supply this implicitly.
     */
    class InvalidLocatorExceptionEx extends InvalidLocatorException {
        
        protected InvalidLocatorExceptionEx() {
            super();
        }

        protected InvalidLocatorExceptionEx(String s) {
            super(s);

        }
    }
}
