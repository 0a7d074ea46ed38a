-- Stand-in data for the merchant batch program Enter (loaded by stubs.OracleStandIn): the
-- merchant it registers while isPord is false, its cashier user, and its CIB payment rate.
insert into t_mer_info(mer_id, brh_id, mer_nm, mer_short_nm, tel, addr)
	values('999290053110041', '10086', '示例商户', '示例', '13800000000', '示例路 1 号');
insert into cs_mer_user(id, ORGANIZATION_ID, username) values(1, 10086, '13800000000');
insert into T_MER_PAYMENT(pay_id, mer_cd, FEE_BY_RATE) values('0000000155', '999290053110041', '0.38');
