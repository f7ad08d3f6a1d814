-- Alerts sample data (no page makes subscriptions, requests, queues or their messages): the
-- user bob (password admin, role Admin), the e-mail distribution Ops mail in the group Ops,
-- admin's alert "Approvals to ops" on approved requests (to bob and the group Ops) and his
-- disabled alert "Nightly script" on the trigger script nightly, bob's pending export request
-- for admin's approval, and the queue Inbound with a message that waits on admin.
INSERT INTO tsec_scu_user (scu_company_id, scu_username, scu_password, scu_first_name, scu_last_name, scu_log_flag, scu_email)
    VALUES (1, 'bob', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918', 'Bob', 'Baker', 0, 'bob@example.test');
INSERT INTO tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id)
    SELECT u.scu_user_id, r.rol_role_id, 1 FROM tsec_scu_user u, tsec_rol_role r
    WHERE u.scu_username = 'bob' AND r.rol_company_id = 1 AND r.rol_role_name = 'Admin';

INSERT INTO tdis_dis_distribution (dis_company_id, dis_name, dis_type, dis_email) VALUES (1, 'Ops mail', 'EMAIL', 'ops@example.test');
INSERT INTO tdis_dgr_distribution_group (dgr_company_id, dgr_name) VALUES (1, 'Ops');
INSERT INTO tdis_dgm_dist_group_member (dgm_group_id, dgm_distribution_id, dgm_order)
    SELECT g.dgr_id, d.dis_id, 0 FROM tdis_dgr_distribution_group g, tdis_dis_distribution d
    WHERE g.dgr_name = 'Ops' AND d.dis_name = 'Ops mail';

INSERT INTO tevt_ald_alert_description (ald_company_id, ald_user_id, ald_event_name, ald_description, ald_condition, ald_enabled)
    SELECT 1, scu_user_id, 'REQUEST_APPROVED', 'Approvals to ops', '', 'Y' FROM tsec_scu_user WHERE scu_username = 'admin';
INSERT INTO tevt_ads_alert_subscription (ads_ald_id, ads_company_id, ads_dist_grps, ads_dists, ads_user_id_list)
    SELECT a.ald_id, 1, g.dgr_id, '', u.scu_user_id FROM tevt_ald_alert_description a, tdis_dgr_distribution_group g, tsec_scu_user u
    WHERE a.ald_description = 'Approvals to ops' AND g.dgr_name = 'Ops' AND u.scu_username = 'bob';
INSERT INTO tevt_ald_alert_description (ald_company_id, ald_user_id, ald_event_name, ald_description, ald_condition, ald_enabled)
    SELECT 1, scu_user_id, 'TRIGGER_SCRIPT_INVOKED', 'Nightly script', 'script_name=scripts/secure_triggers/nightly', 'N' FROM tsec_scu_user WHERE scu_username = 'admin';
INSERT INTO tevt_ads_alert_subscription (ads_ald_id, ads_company_id)
    SELECT ald_id, 1 FROM tevt_ald_alert_description WHERE ald_description = 'Nightly script';

INSERT INTO tapp_req_request (req_company_id, req_type, req_status, req_requester_id, req_approver_id, req_request_txt, req_request_date)
    SELECT 1, 'SYNDICATION', 'PENDING', b.scu_user_id, a.scu_user_id, 'Export of Footwear to the partner', CURRENT_TIMESTAMP
    FROM tsec_scu_user b, tsec_scu_user a WHERE b.scu_username = 'bob' AND a.scu_username = 'admin';

INSERT INTO tque_mqu_queue (mqu_company_id, mqu_name) VALUES (1, 'Inbound');
INSERT INTO tque_msg_message (msg_company_id, msg_queue_id, msg_content, msg_date)
    SELECT 1, mqu_id, 'Order 7: 12 pairs of Trail Runner', CURRENT_TIMESTAMP FROM tque_mqu_queue WHERE mqu_name = 'Inbound';
INSERT INTO tevt_act_actionables (act_company_id, act_user_id, act_type, act_desc_sub_id, act_event_group_name, act_event_name,
                                  act_level, act_text, act_time_stamp)
    SELECT 1, u.scu_user_id, 'QUEUE_MESSAGE', m.msg_id, 'IMPORT', 'ORDER_RECEIVED', 'ACT', 'Confirm order 7', CURRENT_TIMESTAMP
    FROM tsec_scu_user u, tque_msg_message m WHERE u.scu_username = 'admin' AND m.msg_content LIKE 'Order 7%';
