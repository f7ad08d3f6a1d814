-- Location attributes of company 1 (acme) for the location attribute tests and for trying the
-- pages by hand; run it after catalog_fixture.sql. Secondary spec Store data (price, a number
-- that must be given, and aisles, up to three values), the item spec of category Boots for every
-- catalog: the items of Boots and of Winter Boots under it have its attributes in those categories.
INSERT INTO spc (spc_company_id, spc_name, spc_type, spc_version_id)
    SELECT 1, 'Store data', 'SECONDARY_SPEC', MAX(ver_id) FROM tctg_ver_version;
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'Store data', 'ROOTNODE', spc_version_id FROM spc WHERE spc_name = 'Store data';
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'price', 'NODE', spc_version_id FROM spc WHERE spc_name = 'Store data';
INSERT INTO nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)
    SELECT NEXT VALUE FOR tctg_nod_seq, spc_id, 1, 'aisles', 'NODE', spc_version_id FROM spc WHERE spc_name = 'Store data';
CREATE LOCAL TEMPORARY TABLE fix_noa (node VARCHAR(64), name VARCHAR(64), val VARCHAR(64));
INSERT INTO fix_noa VALUES ('price', 'TYPE', 'NUMBER'), ('price', 'MIN_OCCURRENCE', '1'), ('aisles', 'TYPE', 'STRING'),
    ('aisles', 'MAX_OCCURRENCE', '3');
INSERT INTO noa (noa_node_id, noa_spec_id, noa_company_id, noa_name, noa_value, noa_version_id)
    SELECT nod_id, spc_id, 1, name, val, spc_version_id FROM fix_noa, spc, nod
    WHERE spc_name = 'Store data' AND nod_spec_id = spc_id AND nod_name = node;
DROP TABLE fix_noa;
INSERT INTO noh (noh_spec_id, noh_company_id, noh_parent_node_id, noh_child_node_id, noh_order, noh_version_id)
    SELECT spc_id, 1, r.nod_id, c.nod_id, c.nod_id, spc_version_id FROM spc, nod r, nod c
    WHERE spc_name = 'Store data' AND r.nod_spec_id = spc_id AND r.nod_type = 'ROOTNODE' AND c.nod_spec_id = spc_id AND c.nod_type = 'NODE';
INSERT INTO tctg_cis_category_item_spec (cis_company_id, cis_category_tree_id, cis_category_id, cis_spec_id, cis_catalog_id, cis_version_id)
    SELECT 1, cat_category_tree_id, cat_id, spc_id, -1, spc_version_id FROM tctg_cat_category, spc
    WHERE cat_name = 'Boots' AND spc_name = 'Store data';
