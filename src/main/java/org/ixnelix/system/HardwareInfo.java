/*
 * Looks up one hardware property of the box by key. The key is first checked against the fifteen
 * public constants, then /system/build.prop is opened and parsed into a fresh Properties object,
 * and the key is mapped to the property name to read. Nothing is cached, so each call reads and
 * parses the file again. Most keys map to "ro." plus the key; the serial number and smartcard id
 * are read under "persist.", and the transport type under "ro.build.".
 */
package org.ixnelix.system;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.dtvmx.util.Debug;

public class HardwareInfo {

	/**
	 * Tag passed with every Debug log call here.
	 */
	static final String MNAME = "HardwareInfo";
	
	public static final String FLASH_SIZE			="flash_size";
	public static final String RAM_SIZE				="ram_size";
	public static final String RAM_TYPE				="ram_type";
	public static final String SOC_MODEL			="soc_model";
	public static final String SOC_FREQUENCY		="soc_frequency";
	public static final String SOC_PROVIDER			="soc_provider";
	public static final String DEFINITION_TYPE		="definition_type";
	public static final String HW_VERSION			="hw_version";
	public static final String STB_BRAND			="stb_brand";
    public static final String STB_MODEL			="stb_model";
    public static final String STB_PROVIDER			="stb_provider";
    public static final String STB_SERIAL_NUMBER	="stb_serial_number"; // need from persist
    public static final String TRANSPORT_TYPE		="transport_type";
    public static final String SMARTCARD_ID			="smartcard_id"; // need from persist
    public static final String STB_TYPE				="stb_type";
    
    /**
     * A null key throws NullPointerException at the first equals, before any file access.
     */
    public static String getProperty(String key) throws IllegalArgumentException {
 		
    	String value = null;
    	
    	// This list and the if chain below must stay in step: a constant missing here is rejected,
    	// and one missing below passes the check but returns null.
    	if(!key.equals(FLASH_SIZE) && !key.equals(RAM_SIZE) && !key.equals(RAM_TYPE) && !key.equals(SOC_MODEL)
    			&& !key.equals(SOC_FREQUENCY) && !key.equals(SOC_PROVIDER) && !key.equals(DEFINITION_TYPE)
    			&& !key.equals(HW_VERSION) && !key.equals(STB_BRAND) && !key.equals(STB_MODEL) 
    			&& !key.equals(STB_PROVIDER) && !key.equals(STB_SERIAL_NUMBER) && !key.equals(TRANSPORT_TYPE) 
    			&& !key.equals(SMARTCARD_ID) && !key.equals(STB_TYPE)){
 
    		throw new IllegalArgumentException("invalid HardwareInfo key:  " + key);
    	}
    	
    	// Properties.load parses key=value lines; a later line with the same key replaces an
    	// earlier one.
    	Properties prop = new Properties();
    	FileInputStream fis = null;     
        try {    	 
            // A missing file is logged here and leaves fis null, so the load below is skipped.
            fis = new FileInputStream("/system/build.prop");
        }
        catch(FileNotFoundException e){
            Debug.error(MNAME, "HardwareInfo, FileInputStream failed");
            e.printStackTrace();
        }
        
        // An open or read error is logged and swallowed, so the lookup runs on whatever was loaded
        // (nothing when the open failed) and may return null.
        try {
            if (fis != null) prop.load(fis);
        } catch (IOException e) {
        	Debug.error(MNAME, "HardwareInfo, load failed");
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
        
        // Example: getProperty(RAM_SIZE) passes the check, then reads "ro.ram_size" from the
        // loaded properties; if that line is absent, value stays null.
        if(key.equals(FLASH_SIZE)) {
        	
            value = prop.getProperty("ro.flash_size");
            Debug.info(MNAME, "HardwareInfo, key: flase_size, value: " + value);        	
        }
        else if(key.equals(RAM_SIZE)) {
        	
            value = prop.getProperty("ro.ram_size");
            Debug.info(MNAME, "HardwareInfo, key: ram_size, value: " + value);        		
        }
        else if(key.equals(RAM_TYPE)) {
        	
            value = prop.getProperty("ro.ram_type");
            Debug.info(MNAME, "HardwareInfo, key: ram_type, value: " + value);        		
        }        
        else if(key.equals(SOC_MODEL)) {
        	
            value = prop.getProperty("ro.soc_model");
            Debug.info(MNAME, "HardwareInfo, key: soc_model, value: " + value);        		
        }
        else if(key.equals(SOC_FREQUENCY)) {
        	
            value = prop.getProperty("ro.soc_frequency");
            Debug.info(MNAME, "HardwareInfo, key: soc_frequency, value: " + value);        		
        }
        else if(key.equals(SOC_PROVIDER)) {
        	
            value = prop.getProperty("ro.soc_provider");
            Debug.info(MNAME, "HardwareInfo, key: soc_provider, value: " + value);        		
        } 
        else if(key.equals(DEFINITION_TYPE)) {
        	
            value = prop.getProperty("ro.definition_type");
            Debug.info(MNAME, "HardwareInfo, key: definition_type, value: " + value);        		
        }
        else if(key.equals(HW_VERSION)) {
        	
            value = prop.getProperty("ro.hw_version");
            Debug.info(MNAME, "HardwareInfo, key: hw_version, value: " + value);        		
        }
        else if(key.equals(STB_BRAND)) {
        	
            value = prop.getProperty("ro.stb_brand");
            Debug.info(MNAME, "HardwareInfo, key: stb_brand, value: " + value);        		
        }
        else if(key.equals(STB_MODEL)) {
        	
            value = prop.getProperty("ro.stb_model");
            Debug.info(MNAME, "HardwareInfo, key: stb_model, value: " + value);        		
        }
        else if(key.equals(STB_PROVIDER)) {
        	
            value = prop.getProperty("ro.stb_provider");
            Debug.info(MNAME, "HardwareInfo, key: stb_provider, value: " + value);        		
        }
        else if(key.equals(STB_SERIAL_NUMBER)) {
 
            // Read under "persist." rather than "ro.".
            value = prop.getProperty("persist.stb_serial_number");
            Debug.info(MNAME, "HardwareInfo, key: stb_serial_number, value: " + value);        		
        }
        else if(key.equals(TRANSPORT_TYPE)) {
        	
            // Read under "ro.build." rather than "ro.".
            value = prop.getProperty("ro.build.transport_type");
            Debug.info(MNAME, "HardwareInfo, key: build.transport_type, value: " + value);        		
        }
        else if(key.equals(SMARTCARD_ID)) {

            // Also read under "persist.".
            value = prop.getProperty("persist.smartcard_id");
            Debug.info(MNAME, "HardwareInfo, key: smartcard_id\t, value: " + value);        		
        }
        else if(key.equals(STB_TYPE)) {
        	
            value = prop.getProperty("ro.stb_type");
            Debug.info(MNAME, "HardwareInfo, key: stb_type, value: " + value);        		
        }
        
    	// Null when the file is missing or unreadable or holds no such property; an empty string
    	// when the line exists with no value.
    	return value;
    }
}
