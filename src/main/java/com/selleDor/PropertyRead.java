package com.selleDor;

import com.isiConst.PROPERTIES;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 설정 항목을 읽어들이기 위한 클래스 
 */

public class PropertyRead {
	/**
	 * The constructor reads from this fixed path.
	 */
	public static final String isiSvrDir = "C:\\isiArsLib\\config\\servers.properties";

	private Map<String, String> iniConfigMap			= null;	
	private PROPERTIES properties;
	private boolean bPropertyStatus				= false;
	private Properties mProperties				= null;		// ini file read

	
	/**
	 * 생성자
	 */
	public PropertyRead(){
		iniConfigMap		= new HashMap<String, String>();
		properties			= new PROPERTIES();
		read(isiSvrDir);
	}

	
	/**
	 * Properties파일을 읽어 들이기 위한 메소드
	 * @param	configFile	파일 경로
	 * @return	Properties	읽어 들인 파일을 Properties 형태로 변경하여 리턴
	 * @throws	IOException
	 */
	private Properties readProperties(String configFile) throws IOException{
		Properties tempProperties = new Properties();
		FileInputStream in = new FileInputStream(configFile);
		tempProperties.load(in);
		in.close();
		
		return tempProperties;
	}
	
	/**
	 * 해쉬맵 전체를 String객체로 반환
	 * @return	읽어들인 Properties값들
	 */
	public String toString(){
		return iniConfigMap.toString();
	}
	
	/**
	 * 지정된 경로의 Properties파일을 읽어 들임
	 * @param	path	읽고자하는 파일 경로
	 */
	public synchronized void read(String path){
		// Status drops to false first, so isRead reports false when the file is missing or loading
		// throws. It becomes true only after every field has been tried.
		this.bPropertyStatus = false;

		try{
			File file = new File(path);
			
			if(file.exists()){
				mProperties = readProperties(path);
			}else{
				// A missing file leaves the map unchanged and the status false.
				return;
			}
			
			// 리플렉션 기능을 써서 값 초기화 
            Class<?> objClass = properties.getClass();
            
            // Each public field of PROPERTIES holds a key name. Only keys that have a value in the
            // file enter the map. Entries are never removed, so a later read overwrites matching
            // keys and keeps the rest.
            for(Field field : objClass.getFields()){
              
                try{
                    if(field != null){
                        String strKey = (String)field.get(properties);
                        if(strKey != null){
                            String strValue = mProperties.getProperty(strKey);
                            if(strValue != null){
                                // Values are stored trimmed, so "  abc " becomes "abc".
                                strValue = strValue.trim();  

                                iniConfigMap.put(strKey, strValue);
                            }
                        }else{
                            strKey = "";
                        }
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                
            }//for END

			this.bPropertyStatus = true;
		}catch(FileNotFoundException fe){
			fe.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(Exception exc){
			exc.printStackTrace();
		}
	}
	
	/**
	 * Property File의 Read 여부를 체크한다.
	 * @return	true or false
	 */
	public synchronized boolean isRead(){
		return bPropertyStatus;
	}
	

	/**
	 * 설정 파일의 문자값을 리턴하기 위한 메소드
	 * @param	key	지정된파일에서 읽어 들어야 하는 항목
	 * @return	key값에 해당하는 항목의 value값을 리턴
	 */
	public String getValue(String key){
		// Unknown keys yield "" rather than null.
		if(iniConfigMap!=null){
			if(iniConfigMap.containsKey(key))	return iniConfigMap.get(key);
			else								return "";
			
		}else{
			return "";
		}
	}


}
