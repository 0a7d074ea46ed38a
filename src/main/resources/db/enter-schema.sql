-- Tables and sequence the merchant batch program Enter (com.meldavo.test.DBManager) reads and writes.
create table t_mer_info (
	mer_id varchar2(32) primary key,
	brh_id varchar2(32),
	mer_nm varchar2(128),
	mer_short_nm varchar2(64),
	tel varchar2(32),
	addr varchar2(256)
);
create table cs_mer_user (
	id number(19) primary key,
	ORGANIZATION_ID number(19),
	username varchar2(64)
);
create table cs_mer_role (
	id number(19) primary key,
	name varchar2(64),
	ORGANIZATION_ID number(19),
	descn varchar2(128),
	sys_role varchar2(8)
);
create table cs_mer_menu_role (
	role_id number(19),
	menu_id number(19)
);
create table cs_mer_user_role (
	user_id number(19),
	role_id number(19)
);
create table T_MER_PAYMENT (
	pay_id varchar2(16),
	txn_num varchar2(64),
	mer_cd varchar2(32),
	MCC_CD varchar2(8),
	LAST_UPD_BRH_ID varchar2(16),
	LAST_UPD_OPR_ID varchar2(32),
	LAST_UPD_TXN_CD varchar2(16),
	ORDER_NUM number(10),
	FEE_BY_RATE nvarchar2(16)
);
create table chps_chnl_merchant_trans (
	from_mer_code varchar2(32),
	from_term_id varchar2(16),
	chnl_class varchar2(16),
	to_mer_code varchar2(32),
	to_term_id varchar2(16),
	tl_prdt_no varchar2(8),
	use varchar2(2),
	to_mcc_cd varchar2(8),
	bak1 varchar2(32),
	pay_id varchar2(16)
);
create sequence cs_role_seq start with 1000;
