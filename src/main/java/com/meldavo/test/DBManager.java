/*
 * Runs the per-merchant database steps of the batch over one JDBC connection supplied by the
 * caller: reading a merchant's info row, making sure a payment row and a channel mapping row
 * exist, finding the merchant's operator user, creating two cashier roles with their menus, and
 * linking the user to a role. Each public write path checks for an existing row first, so a rerun
 * skips work that is already present. No method here commits; the caller owns the connection and
 * commits after each merchant. Most SQL errors are caught and printed or ignored, so callers get
 * null, false or a default value rather than an exception.
 */
package com.meldavo.test;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

public class DBManager {

	/**
	 * Shared by every statement in this class; the caller closes it and commits, since nothing
	 * here does.
	 */
	Connection conn = null;

	public DBManager(Connection conn) {
		this.conn = conn;
	}
	/**
	 * 查询操作员
	 * 
	 * @param merId
	 * @return
	 */
	public Long queryUserId(String merId, String ORGANIZATION_ID, String tel) {
		// The user is matched on organization id plus the phone passed as tel, compared with
		// username; merId only appears in the log. The result is null when no row matches or the
		// query throws.
		String querySql = "select id from cs_mer_user where ORGANIZATION_ID = ? and username = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Long userId =null;
		try {
			pstmt = conn.prepareStatement(querySql);
			pstmt.setString(1, ORGANIZATION_ID);
			pstmt.setString(2, tel);
			rs = pstmt.executeQuery();
			// If several users share that username in one organization, only the first row
			// returned is used.
			if (rs.next()) {
				userId = rs.getLong("id");
			} else {
				Enter.logger("can not find this user:"+tel+",merId="+merId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		Enter.logger("userId = "+userId +",userName = "+tel);
		return userId;
	}

	
	/**
	 * 新增商户的WEB收银角色
	 * @return
	 */
	public Long initWebManRole(String merId, String ORGANIZATION_ID) {
		Enter.logger("initWebManRole");
		Long roleId = null;
		// The id returned is always that of the sys_role "1" role, reused when the organization
		// already has one; the "2" role is created if missing, but its id is dropped. For example,
		// a first run creates two roles, while a rerun creates none and returns the old "1" id.
		Long oldRoleId  = this.hasWebManRole(merId, ORGANIZATION_ID,"1");
		roleId = oldRoleId;
		if(oldRoleId == null ){
			roleId = this.getRoleIdSequence();
			this.initRole(roleId, merId, ORGANIZATION_ID, "1");
		} 
		
		if(this.hasWebManRole(merId, ORGANIZATION_ID, "2") == null){
			Long roleId2 = this.getRoleIdSequence();
			this.initRole(roleId2, merId, ORGANIZATION_ID, "2");
		}
		return roleId;
	}

	/**
	 * Name and description get the same label: sysRole "1" gets the first label and any other
	 * value gets the second. ORGANIZATION_ID must parse as a long; a NumberFormatException is not
	 * caught here because only SQLException is.
	 */
	private void initRole(Long id,String merId, String ORGANIZATION_ID,String sysRole) {
		String sql = "insert into cs_mer_role(id,name,ORGANIZATION_ID,descn,sys_role) values(?,?,?,?,?)";
		String name = "";
		if("1".equals(sysRole)){
			name = "WEB收银主管";
		}else{
			name = "WEB收银员";
		}
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, id);
			pstmt.setString(2, name);
			pstmt.setLong(3, Long.parseLong(ORGANIZATION_ID));
			pstmt.setString(4, name);
			pstmt.setString(5, sysRole);
			pstmt.executeUpdate();
			// Menus are attached only after the role row was inserted; if the insert throws,
			// control jumps to the catch and no menus are added.
			this.insertRoleMenu(id,sysRole);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the next value of the cs_role_seq sequence through dual; null when no row comes back
	 * or an SQL error occurs.
	 */
	public Long getRoleIdSequence() {
		Long roleId = null;
		String sql = "select  cs_role_seq.Nextval from dual";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.execute();
			rs = pstmt.executeQuery();
			if(rs.next()){
				roleId = rs.getLong(1);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
		return roleId;
	}

	/**
	 * The menu set depends on sysRole ("1" gets ten ids, others five) and on Enter.isProd. All
	 * rows are sent as one batch.
	 */
	private void insertRoleMenu(Long roleId, String sysRole) {
		Enter.logger("insertRoleMenu");
		String[] menus = null;
		// Each menu id is kept as a string and parsed to a long for its own row.
		if("1".equals(sysRole)){
			if(!Enter.isProd){
				 menus = new String[] { "3", "2", "5", "11", "12", "21", "10079", "10080","10026", "10056" };
			}else{
				 menus = new String[] { "2", "3", "5", "11", "12", "21", "10026", "10048","10068", "10069" };
			}
		}else{
			if(!Enter.isProd){
				 menus = new String[] { "11", "10079", "10080", "21", "5"};
			}else{
				 menus = new String[] { "11", "21", "5", "10068", "10069"};
			}
		}
		String sql = "insert into cs_mer_menu_role(role_id,menu_id) VALUES(?,?)";
		PreparedStatement prest = null;
		try {
			prest = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			for (String menuId : menus) {
				prest.setLong(1, roleId);
				prest.setLong(2, Long.parseLong(menuId));
				prest.addBatch();
			}
			// The ten or five inserts go out together; if the batch fails, the error is only
			// printed and the role row already inserted stays in the open transaction.
			prest.executeBatch();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				prest.close();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * True if the user has any role row at all, whichever role it is, so bindUserRole leaves a
	 * user with an existing role unchanged.
	 */
	private boolean hasRole(Long userId) {
		boolean has = false;
		String sql = "select user_id, role_id from cs_mer_user_role where user_id = ?";
		PreparedStatement prest = null;
		try {
			prest = conn.prepareStatement(sql);
			prest.setLong(1,  userId);
			ResultSet rs = prest.executeQuery();
			if (rs != null) {
				if (rs.next()) {
					has = true;
					Long roleId = rs.getLong("role_id");
					Enter.logger(" userId already has role："+roleId);
				} 
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return has;
		} finally {
			try {
				prest.close();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
		return has;
	}
	public void bindUserRole(Long userId, Long roleId) {
		Enter.logger("bindUserRole");
		if(this.hasRole(userId)){//已绑定不用再绑
			return;
		}
		// Runs only when hasRole found no row for the user, so each call adds at most one binding.
		String sql = "insert into cs_mer_user_role(user_id,role_id) VALUES(?,?)";
		PreparedStatement prest = null;
		try {
			prest = conn.prepareStatement(sql);
			prest.setLong(1, userId);
			prest.setLong(2, roleId);
			prest.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				prest.close();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
	}

	
	/**
	 * Looks up a role by organization and sys_role; merId plays no part. Any exception is
	 * swallowed and yields null, which initWebManRole treats the same as "no role, create one".
	 */
	public Long hasWebManRole(String merId, String ORGANIZATION_ID, String sysRole ) {
		String querySql = "select id from cs_mer_role where ORGANIZATION_ID=? and sys_role=?";
		Long roleId = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(querySql);
			pstmt.setString(1, ORGANIZATION_ID);
			pstmt.setString(2, sysRole);
			rs = pstmt.executeQuery();
			if(rs.next()){
				roleId =rs.getLong("id");
			}
		} catch (Exception e) {
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return roleId;
	}

	/**
	 * Any error gives false, which makes configPayment attempt the insert.
	 */
	private boolean hasConfigMp(String merId,String payId) {
		// The row is keyed on pay_id and mer_cd together, so one merchant can have rows for
		// several payment ids.
		boolean has = false;
		String sql = "select mer_cd from T_MER_PAYMENT where pay_id = ? and mer_cd = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, payId);
			pstmt.setString(2, merId);
			rs = pstmt.executeQuery();
			if(rs.next()){
				has =true;
			}
		} catch (Exception e) {
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return has;
	}

	private String getRate(String merId){
		// The default is used when the merchant has no row for this pay_id or the query fails. If
		// a row exists but FEE_BY_RATE is null, null is returned instead of the default.
		String rate = "0.6";//默认0.6
		String payId = "0000000155";//兴业
		String sql = "select FEE_BY_RATE from T_MER_PAYMENT where pay_id = ? and mer_cd = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, payId);
			pstmt.setString(2, merId);
			rs = pstmt.executeQuery();
			if(rs.next()){
				// For example, a stored FEE_BY_RATE of "0.38" is returned as is and copied into
				// the new payment row.
				rate = rs.getNString("FEE_BY_RATE");
				Enter.logger("get cib rate = "+ rate);
			}
		} catch (Exception e) {
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return rate;
	}
	
	private void configMerPayment(String merId, String merCode, String payId) {
		Enter.logger("configMerPayment");
		// Only pay_id, mer_cd and the fee rate vary; the transaction list, MCC, branch, operator,
		// status and order values are fixed.
		String insertSql = "INSERT INTO T_MER_PAYMENT (pay_id ,txn_num , mer_cd ,MCC_CD,LAST_UPD_BRH_ID,LAST_UPD_OPR_ID,LAST_UPD_TXN_CD,ORDER_NUM,FEE_BY_RATE) values(?,'[1021]',?,'0000','0099990000','system','active',10,?)";
		// The rate is read from the merchant's row for a different, fixed pay_id before the
		// insert.
		String rate = getRate(merId);
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(insertSql);
			pstmt.setString(1, payId);
			pstmt.setString(2, merId);
			pstmt.setString(3, rate);
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Runs two independent steps: it first makes sure a T_MER_PAYMENT row exists for payId, then
	 * makes sure a CMBC row in chps_chnl_merchant_trans maps merId to merCode, with "*" for both
	 * terminals.
	 */
	public void configPayment(String merId, String merCode,String payId){
		Enter.logger("conifgTermPayment");
		if(!this.hasConfigMp(merId, payId)){
			this.configMerPayment(merId, merCode, payId);
		}
		
		String from_mer_code = merId; //渠道商户   商户ID
		String from_term_id = "*";   //渠道终端  "*"
		String chnl_class ="CMBC";
		String to_mer_code = merCode; //设置为：对应的商户编号
		String to_term_id ="*";      //设置为： "*"
		String tl_prdt_no ="0000";  //设为：0000
		String use="1";
		String to_mcc_cd="0000";   //设置为：0000
		String bak1 =merCode;   //设置为对应的渠道商户
		
		// The existence check uses only from_mer_code, chnl_class and to_mer_code; pay_id and the
		// terminal columns are not compared.
		String querySql = "select from_term_id from chps_chnl_merchant_trans where from_mer_code = ? and chnl_class = 'CMBC' and to_mer_code = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean hasConfig = false;
		try {
			pstmt = conn.prepareStatement(querySql);
			pstmt.setString(1, merId);
			pstmt.setString(2, merCode);
			rs = pstmt.executeQuery();
			if(rs.next()){
				hasConfig =true;
				Enter.logger("has already config");
			}else{
				Enter.logger("insert cmbc config");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// If the check query threw, hasConfig stays false and the insert is attempted anyway.
		if(!hasConfig){
			PreparedStatement insertSta = null;
			String insertSql = "insert into chps_chnl_merchant_trans( from_mer_code,from_term_id,chnl_class,to_mer_code,to_term_id,tl_prdt_no,use,to_mcc_cd,bak1,pay_id) values(?,?,?,?,?,?,?,?,?,?)";
			try {
				insertSta = conn.prepareStatement(insertSql);
				insertSta.setString(1, from_mer_code);
				insertSta.setString(2, from_term_id);
				insertSta.setString(3, chnl_class);
				insertSta.setString(4, to_mer_code);
				insertSta.setString(5, to_term_id);
				insertSta.setString(6, tl_prdt_no);
				insertSta.setString(7, use);
				insertSta.setString(8, to_mcc_cd);
				insertSta.setString(9, bak1);
				// pay_id is taken from Enter.msPayId, not from the payId parameter; main passes
				// msPayId, so in that call the two are the same.
				insertSta.setString(10, Enter.msPayId);
			
				insertSta.executeUpdate();
				Enter.logger("insert cmbc config ok");
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
					insertSta.close();
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
		}
	}
	
	

	
	/**
	 * The result is null when the merchant row is missing or an SQL error occurs, and main then
	 * skips the merchant.
	 */
	public TmerInfo getTmerInfo(String merId){
		Enter.logger("step1.getTmerInfo");
		 TmerInfo info = null;
		String sql = "select mer_id,brh_id, mer_nm, mer_short_nm, tel, addr from t_mer_info where mer_id = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, merId);
			rs = pstmt.executeQuery();
			if(rs.next()){
				info = new TmerInfo();
				Enter.logger("get tmerInfo name =  "+rs.getString("mer_nm"));
				info.setMerId(merId);
				String merName = rs.getString("mer_nm");
				info.setMerName(merName);
				String shortName = rs.getString("mer_short_nm");
				// isEmpty covers both null and "", so in either case the short name falls back to
				// the full name.
				if(StringUtils.isEmpty(shortName)){
					shortName = merName;
				}
				info.setShortName(shortName);
				info.setPhone(rs.getString("tel"));
				info.setAddr(rs.getString("addr"));
				info.setBrhId(rs.getString("brh_id"));
			}else{
				Enter.logger("[error]no tmerInfo of "+merId);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				pstmt.close();
				if (rs != null) rs.close();
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
		}
		
		return info;
	}
}
