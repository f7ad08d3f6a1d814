-- Workflow data of company 1 (acme) for the workflow tests and for trying the pages by hand; run
-- it after catalog_fixture.sql, whose spec Shoes it uses. Attribute collections Shoe basics (sku,
-- color) and Sizes (size, held by spec); workflow Shoe approval on catalogs: INITIAL leads to
-- Review, where user admin or role Admin approves (to SUCCESS) or rejects (to FIXIT, which leads
-- back to Review) within two days, with Shoe basics and Sizes in its views; workflow Spare on
-- hierarchies with its default steps only; collaboration area Shoe staging running Shoe approval
-- over catalog Footwear, administered by user admin.
INSERT INTO tctg_atg_attr_group (atg_company_id, atg_name) VALUES (1, 'Shoe basics'), (1, 'Sizes');
INSERT INTO tctg_agn_attr_group_node (agn_attr_group_id, agn_node_id)
    SELECT atg_id, nod_id FROM tctg_atg_attr_group, nod, spc
    WHERE atg_name = 'Shoe basics' AND spc_name = 'Shoes' AND nod_spec_id = spc_id AND nod_name IN ('sku', 'color');
INSERT INTO tctg_agd_attr_group_dyn_node (agd_attr_group_id, agd_spec_id, agd_node_id)
    SELECT atg_id, spc_id, nod_id FROM tctg_atg_attr_group, nod, spc
    WHERE atg_name = 'Sizes' AND spc_name = 'Shoes' AND nod_spec_id = spc_id AND nod_name = 'size';

INSERT INTO twfl_wfd_workflow_def (wfd_company_id, wfd_name, wfd_desc, wfd_container_type)
    VALUES (1, 'Shoe approval', 'New shoes are reviewed before release', 'CATALOG'),
           (1, 'Spare', 'A workflow no area uses', 'CATEGORY_TREE');
INSERT INTO twfl_wfs_workflow_step (wfs_company_id, wfs_workflow_id, wfs_name, wfs_desc, wfs_type)
    SELECT 1, wfd_id, t, t, t FROM twfl_wfd_workflow_def, (VALUES 'INITIAL', 'SUCCESS', 'FAILURE', 'FIXIT') AS d(t);
INSERT INTO twfl_wfs_workflow_step (wfs_company_id, wfs_workflow_id, wfs_name, wfs_desc, wfs_type, wfs_add_entries,
        wfs_reserve_entries, wfs_deadline_duration, wfs_entry_notification)
    SELECT 1, wfd_id, 'Review', 'Check the pictures and sizes', 'GENERAL', TRUE, TRUE, 172800000, 'buyer@example.com'
    FROM twfl_wfd_workflow_def WHERE wfd_name = 'Shoe approval';

CREATE LOCAL TEMPORARY TABLE fix_exit (from_step VARCHAR(64), exit_value VARCHAR(64), to_step VARCHAR(64));
INSERT INTO fix_exit VALUES ('INITIAL', 'DONE', 'Review'), ('Review', 'APPROVED', 'SUCCESS'), ('Review', 'REJECTED', 'FIXIT'),
    ('FIXIT', 'DONE', 'Review');
INSERT INTO twfl_wse_step_exit (wse_step_id, wse_exit_value, wse_next_step_id)
    SELECT f.wfs_id, exit_value, t.wfs_id FROM fix_exit, twfl_wfd_workflow_def, twfl_wfs_workflow_step f, twfl_wfs_workflow_step t
    WHERE wfd_name = 'Shoe approval' AND f.wfs_workflow_id = wfd_id AND t.wfs_workflow_id = wfd_id
    AND f.wfs_name = from_step AND t.wfs_name = to_step;
INSERT INTO twfl_wse_step_exit (wse_step_id, wse_exit_value)
    SELECT wfs_id, 'DONE' FROM twfl_wfs_workflow_step, twfl_wfd_workflow_def
    WHERE wfd_name = 'Spare' AND wfs_workflow_id = wfd_id AND wfs_name IN ('INITIAL', 'FIXIT');
DROP TABLE fix_exit;

INSERT INTO twfl_wsp_step_performer (wsp_step_id, wsp_type, wsp_performer_id)
    SELECT wfs_id, 'USER', scu_user_id FROM twfl_wfs_workflow_step, tsec_scu_user WHERE wfs_name = 'Review' AND scu_username = 'admin';
INSERT INTO twfl_wsp_step_performer (wsp_step_id, wsp_type, wsp_performer_id)
    SELECT wfs_id, 'ROLE', rol_role_id FROM twfl_wfs_workflow_step, tsec_rol_role WHERE wfs_name = 'Review' AND rol_role_name = 'Admin';
INSERT INTO twfl_wsa_step_attr_group (wsa_step_id, wsa_view, wsa_attr_group_id)
    SELECT wfs_id, CASE atg_name WHEN 'Shoe basics' THEN 1 ELSE 2 END, atg_id FROM twfl_wfs_workflow_step, tctg_atg_attr_group
    WHERE wfs_name = 'Review';

INSERT INTO twfl_coa_collaboration_area (coa_company_id, coa_name, coa_workflow_id, coa_desc, coa_container_id)
    SELECT 1, 'Shoe staging', wfd_id, 'Shoes waiting for review', ctg_id FROM twfl_wfd_workflow_def, tctg_ctg_catalog
    WHERE wfd_name = 'Shoe approval' AND ctg_name = 'Footwear';
INSERT INTO twfl_cap_col_area_admin (cap_col_area_id, cap_type, cap_performer_id)
    SELECT coa_id, 'USER', scu_user_id FROM twfl_coa_collaboration_area, tsec_scu_user WHERE coa_name = 'Shoe staging' AND scu_username = 'admin';
