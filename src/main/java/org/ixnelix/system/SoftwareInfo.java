/*
 * Looks up one software or account property by key, in the same three steps as HardwareInfo: check
 * the key against the seventeen public constants, parse /system/build.prop afresh into a
 * Properties object, then read the mapped property name. Nothing is cached, so each call reads the
 * file again. Most keys map to "ro." plus the key; the user password is read under "persist.", and
 * the network id under its bare key with no prefix. The password and token values are masked in
 * the log; every other value is logged as read.
 */
package org.ixnelix.system;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.dtvmx.util.Debug;

public class SoftwareInfo {
	
	/**
	 * Tag passed with every Debug log call here.
	 */
	static final String MNAME = "SoftwareInfo";
	
	public static final String CA_NAME			="ca_name";
	public static final String CA_PROVIDER		="ca_provider";
	public static final String CA_VERSION		="ca_version";
	public static final String DRIVER_VERSION	="driver_version";
	public static final String LOADER_NAME		="loader_name";
    public static final String LOADER_PROVIDER	="loader_provider";
    public static final String LOADER_SIZE		="loader_size";
    public static final String LOADER_VERSION	="loader_version";
    public static final String OS_NAME			="os_name";
    public static final String OS_PROVIDER		="os_provider";
    public static final String OS_VERSION		="os_version";
    public static final String AREA_CODE		="area_code";
    public static final String ANDROID_VERSION	="android_version";
    public static final String USER_ID			="user_id";
    public static final String USER_PASSWORD	="user_password";
    public static final String CITV_ITVTOKEN	="citv_itvtoken";
    public static final String NETWORK_ID		="network_id";
    
    /**
     * A null key throws NullPointerException at the first equals, before the file is touched.
     */
    public static String getProperty(String key) throws IllegalArgumentException {
 		
    	String value = null;
    	
    	// Kept in step with the chain below: a constant added only there is rejected here, and one
    	// added only here passes but returns null.
    	if(!key.equals(CA_NAME) && !key.equals(CA_PROVIDER) && !key.equals(CA_VERSION) && !key.equals(DRIVER_VERSION)
    			&& !key.equals(LOADER_NAME) && !key.equals(LOADER_PROVIDER) && !key.equals(LOADER_SIZE)
    			&& !key.equals(LOADER_VERSION) && !key.equals(OS_NAME) && !key.equals(OS_PROVIDER)
    			&& !key.equals(OS_VERSION) && !key.equals(AREA_CODE) && !key.equals(ANDROID_VERSION) 
    			&& !key.equals(USER_ID)	&& !key.equals(USER_PASSWORD) && !key.equals(CITV_ITVTOKEN) 
    			&& !key.equals(NETWORK_ID)){
 
    		throw new IllegalArgumentException("invalid SoftwareInfo key:  " + key);
    	}
    	
    	// A fresh object per call; Properties.load parses key=value lines, and a repeated key
    	// keeps its last value.
    	Properties prop = new Properties();
    	FileInputStream fis = null;
        try {    	 
            // A missing file is logged here and leaves fis null, so the load below is skipped.
            fis = new FileInputStream("/system/build.prop");
        }
        catch(FileNotFoundException e){
            Debug.error(MNAME, "SoftwareInfo, FileInputStream failed");
            e.printStackTrace();
        }
        
        try {
            // An open or read error is only logged; the lookup still runs and may return null.
            if (fis != null) prop.load(fis);
        } catch (IOException e) {
        	Debug.error(MNAME, "SoftwareInfo, load failed");
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file whether load succeeded or threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // Example: getProperty(OS_VERSION) reads "ro.os_version"; if build.prop has no such line,
        // null is returned.
        if(key.equals(CA_NAME)) {
        	
            value = prop.getProperty("ro.ca_name");
            Debug.info(MNAME, "HardwareInfo, key: ca_name, value: " + value);        	
        }
        else if(key.equals(CA_PROVIDER)) {
        	
            value = prop.getProperty("ro.ca_provider");
            Debug.info(MNAME, "HardwareInfo, key: ram_size, value: " + value);        		
        }
        else if(key.equals(CA_VERSION)) {
        	
            value = prop.getProperty("ro.ca_version");
            Debug.info(MNAME, "HardwareInfo, key: ram_type, value: " + value);        		
        }        
        else if(key.equals(DRIVER_VERSION)) {
        	
            value = prop.getProperty("ro.driver_version");
            Debug.info(MNAME, "HardwareInfo, key: soc_model, value: " + value);        		
        }
        else if(key.equals(LOADER_NAME)) {
        	
            value = prop.getProperty("ro.loader_name");
            Debug.info(MNAME, "HardwareInfo, key: soc_frequency, value: " + value);        		
        }
        else if(key.equals(LOADER_PROVIDER)) {
        	
            value = prop.getProperty("ro.loader_provider");
            Debug.info(MNAME, "HardwareInfo, key: soc_provider, value: " + value);        		
        }
        else if(key.equals(LOADER_SIZE)) {
        	
            value = prop.getProperty("ro.loader_size");
            Debug.info(MNAME, "HardwareInfo, key: definition_type, value: " + value);        		
        }  
        else if(key.equals(LOADER_VERSION)) {
        	
            value = prop.getProperty("ro.loader_version");
            Debug.info(MNAME, "HardwareInfo, key: hw_version, value: " + value);        		
        }
        else if(key.equals(OS_NAME)) {
        	
            value = prop.getProperty("ro.os_name");
            Debug.info(MNAME, "HardwareInfo, key: build.transport_type, value: " + value);        		
        }
        else if(key.equals(OS_PROVIDER)) {
        	
            value = prop.getProperty("ro.os_provider");
            Debug.info(MNAME, "HardwareInfo, key: os_provider, value: " + value);        		
        }
        else if(key.equals(OS_VERSION)) {
        	
            value = prop.getProperty("ro.os_version");
            Debug.info(MNAME, "HardwareInfo, key: stb_type, value: " + value);        		
        }
        else if(key.equals(AREA_CODE)) {
        	
            value = prop.getProperty("ro.area_code");
            Debug.info(MNAME, "HardwareInfo, key: stb_brand, value: " + value);        		
        }        
        else if(key.equals(ANDROID_VERSION)) {
        	
            value = prop.getProperty("ro.android_version");
            Debug.info(MNAME, "HardwareInfo, key: android_version, value: " + value);        		
        }
        else if(key.equals(USER_ID)) {
        	
            // User id is read under "ro.", while the password next to it is read under "persist.".
            value = prop.getProperty("ro.user_id");
            Debug.info(MNAME, "HardwareInfo, key: user_id, value: " + value);        		
        }
        else if(key.equals(USER_PASSWORD)) {
        	
            value = prop.getProperty("persist.user_password");
            // the password itself is kept out of the log
            Debug.info(MNAME, "HardwareInfo, key: user_password, value: " + (value == null ? "null" : "***"));        		
        }
        else if(key.equals(CITV_ITVTOKEN)) {
        	
            // The token is read under "ro.", unlike the password above.
            value = prop.getProperty("ro.citv_itvtoken");
            // the token itself is kept out of the log
            Debug.info(MNAME, "HardwareInfo, key: user_id, value: " + (value == null ? "null" : "***"));        		
        } 
        else if(key.equals(NETWORK_ID)) {
        	
            // Looked up under the bare name, with no "ro." or "persist." prefix, so a line named
            // "ro.network_id" would not match.
            value = prop.getProperty("network_id");
            Debug.info(MNAME, "HardwareInfo, key: network_id, value: " + value);        		
        }
    	
    	// Null when the file is missing or unreadable or lacks the property; an empty string when
    	// the line has no value.
    	return value;
    }
}
