-- The first rows of a new database, run once after schema.sql: the company that runs the
-- installation (code acme, id 1), its administrator (user admin, password admin, activity log
-- off) and the role Admin, which holds every access.

INSERT INTO tsec_cmp_company (cmp_company_id, cmp_code, cmp_name) VALUES (1, 'acme', 'Acme');
ALTER TABLE tsec_cmp_company ALTER COLUMN cmp_company_id RESTART WITH 2;

-- The password column holds SHA-256('admin') in hex.
INSERT INTO tsec_scu_user (scu_company_id, scu_username, scu_password, scu_first_name, scu_last_name, scu_log_flag)
    VALUES (1, 'admin', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918', 'System', 'Administrator', 0);

INSERT INTO tsec_rol_role (rol_company_id, rol_role_name, rol_role_desc, rol_full_access)
    VALUES (1, 'Admin', 'Holds every access', TRUE);

INSERT INTO tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id)
    SELECT u.scu_user_id, r.rol_role_id, 1 FROM tsec_scu_user u, tsec_rol_role r
    WHERE u.scu_company_id = 1 AND u.scu_username = 'admin'
      AND r.rol_company_id = 1 AND r.rol_role_name = 'Admin';
