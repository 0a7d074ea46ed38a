/*
 * Batch entry point that onboards merchants. It opens a log file and an Oracle connection with
 * auto-commit off, reads merchant ids, and for each one loads its info, registers it with the
 * MSPay service to get a merchant code, then uses DBManager to set up payment, channel mapping and
 * roles. Each merchant whose info was found is committed separately. The connection and log stream
 * are static so the static logger can reach them, and the database and service settings come from
 * system properties, with defaults.
 */
package com.meldavo.test;

import com.meldavo.ms.pay.MSPay;
import com.meldavo.ms.request.MSEnterRequest;
import com.meldavo.ms.request.MSMerQueryRequest;
import com.meldavo.ms.response.MSEnterResponse;
import com.meldavo.ms.response.MSMerQueryResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Enter {

	/**
	 * Chooses both the merchant-id source in getMerIds and the menu sets in
	 * DBManager.insertRoleMenu; main never changes it.
	 */
	public static boolean isProd = false;  //是否生产
    String driverName = "oracle.jdbc.driver.OracleDriver";  
    String url = System.getProperty("enter.db.url", "jdbc:oracle:thin:@192.168.70.102:1521:ora11gR2");  
    String user = System.getProperty("enter.db.user", "inter");  
    String password = System.getProperty("enter.db.password", "YOUR_DB_PASSWORD"); 
    static String logfilePath = "d://enter.log";
    /**
     * Set by initConnection and closed by end, and used by main to commit.
     */
    static Connection conn = null;
    public DBManager dbManager =null;
    /**
     * Stays null until initConnection opens the log file; logger checks it, so messages before
     * that reach only stdout.
     */
    static FileOutputStream output;
    
	/**
	 * Appended to every merchant id to form the id sent to MSPay, and passed to DBManager as the
	 * payment id.
	 */
	public static String msPayId = "0000000308";
	
    
    /**
     * The file is always read, each line stripped of quotes and trimmed, and blank lines are kept
     * as empty ids. The list is returned only when isProd is set; otherwise a single fixed id is
     * used.
     */
    private static String[] getMerIds(){
		File file = new File("d://mers.csv");
		BufferedReader reader = null;
		List<String> merList = new ArrayList<String>();
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = "";
			
			while ((tempString = reader.readLine()) != null) {
				// A line such as "123" becomes 123, and blank lines are kept as empty ids.
				tempString = tempString.replaceAll("\"", "").trim();
				System.out.println("line=" + tempString);
				merList.add(tempString);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		if(isProd){
			return merList.toArray(new String[0]);
		}else{
			return new String[]{"999290053110041"};
		}
	}

    public static void main(String[] args) {
    	Enter mainApp = new Enter();
    	mainApp.initConnection();
    	if(mainApp.dbManager == null){//数据库未连上，不跑批
    		throw new IllegalStateException("no database connection");
    	}
    	String[] merIds = getMerIds();
    	for(String merId:merIds){
    		 TmerInfo info = mainApp.dbManager.getTmerInfo(merId);//step1.get tmerInfo
    		 String merCode  = null;
    		if(info  == null){
    			Enter.logger("tmerinfo is null");
    		}else{
    			 String ORGANIZATION_ID = info.getBrhId();
    			 merCode = mainApp.getMSMerCode(info)  ;//step2.get merCode
    			// An empty merCode skips all database configuration for this merchant, but the
    			// commit below still runs.
    			if(StringUtils.isEmpty(merCode)){//错误
    			}else{
    				//step3.config mer payment & merchant_trans
    				mainApp.dbManager.configPayment(merId, merCode, msPayId);
    				Long userId = mainApp.dbManager.queryUserId(info.getMerId(),info.getBrhId(),info.getPhone()); //查询商户操作员
    				Long roleId = null;
    				// Roles are set up only when an operator user with a positive id was found.
    				if(userId != null && userId > 0){
    					//step4.config role
    					roleId= mainApp.dbManager.initWebManRole(merId, ORGANIZATION_ID);//新增收银角色  
                    	mainApp.dbManager.bindUserRole(userId,roleId);//绑定角色
    				} 
    			}
               
                try {
					// Auto-commit is off, so this commit is what makes the merchant's writes
					// permanent; it is skipped only when no info row was found.
					conn.commit();
				} catch (SQLException e) {
					e.printStackTrace();
				}
    		}
    	}
    	mainApp.end();
    }

	String getMSMerCode(TmerInfo info) {
		Enter.logger("step2.getTmerInfo");
		String merId = info.getMerId();
		// For example, merchant 999290053110041 is sent as 9992900531100410000000308.
		merId = merId+msPayId;
		String merCode = null;
		MSPay msPay = new MSPay();
		msPay.setPRIVATE_KEY_URL(System.getProperty("enter.ms.privateKey", "D:\\MCC\\rsa_private_key_2048.pem"));
		msPay.setPUBLIC_KEY_URL(System.getProperty("enter.ms.publicKey", "D:\\MCC\\ms_rsa_public_key_2048.pem"));
		msPay.setCooperator("YOUR_COOPERATOR_ID");
		msPay.setPostURL(System.getProperty("enter.ms.url", "http://203.0.113.10:9013/nbp-smzf-hzf"));
		
		MSEnterRequest request = new MSEnterRequest();
		request.setPayWay("WXZF");
		request.setMerchantId(merId);
		request.setMerchantName(info.getMerName());
		request.setShortName(info.getShortName());
		request.setServicePhone(info.getPhone());
		request.setMerchantAddress(info.getAddr());
		request.setCategory("203");
		MSEnterResponse response = msPay.Enter(request);
		// With no code from the register call, a query with the same id is tried next, which picks
		// up a merchant that is already registered. If both give no code, null is returned.
		if(StringUtils.isEmpty(response.getMerchantCode())){//错误
			MSMerQueryRequest queryRequest = new MSMerQueryRequest();
			queryRequest.setMerchantId(merId);
			MSMerQueryResponse queryResponse = msPay.MerQuery(queryRequest);
			if(StringUtils.isEmpty(queryResponse.getMerchantCode())){
				
			}else{
				merCode = queryResponse.getMerchantCode();
				Enter.logger("query merCode = "+merCode);
			}
		}else{//成功
			 merCode = response.getMerchantCode();
			 Enter.logger("merCode = "+merCode);
		}
		
		Enter.logger("getTmerInfo end");
		return merCode;
	}
    
    void initConnection(){
    	// FileOutputStream is opened without append, so each run overwrites the previous log.
    	File logFile = new File(logfilePath);
    	boolean canRead = false;
    	if(logFile != null){
    		if(logFile.exists()){
    			canRead = true;
    		}else{
    			try {
    				canRead = logFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    		try {
    			if(canRead){
    				output = new FileOutputStream(logFile);
    			}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
    	}
        try {  
            Class.forName(driverName);  
            conn = DriverManager.getConnection(url, user, password);  
            conn.setAutoCommit(false);  
            // dbManager is set only after a successful connect; if the driver load or the
            // connection fails, it stays null and main stops.
            dbManager = new DBManager(conn);
           } catch (Exception e) {  
            e.printStackTrace();  
        }    
    }
    
    void end(){
    	if(conn != null){
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if(output != null){
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	
    }
    
    /**
     * Every message goes to stdout, and to the log file only once it is open, as UTF-8 followed by
     * a newline.
     */
    public static void logger(String logStr){
        System.out.println(logStr);
    	if(output != null){
    		logStr = logStr+"\n";
    		try {
				output.write(logStr.getBytes("UTF-8"));
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	
    }

}
