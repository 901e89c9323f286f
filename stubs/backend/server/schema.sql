-- Stand-in for the app's backend database (the MySQL tables behind the PHP scripts at Admin.BASE_URL):
-- schema loaded by server.BackendServer, for the tests and the start class only.
-- Column names are the JSON keys the Reqs classes read; the app's own SQL (make_it_query.php) uses them too.

CREATE TABLE admin_logins (
  id INT AUTO_INCREMENT PRIMARY KEY,
  email VARCHAR(255),
  password VARCHAR(255),
  name VARCHAR(255),
  refferal VARCHAR(20),
  referral_added VARCHAR(20),
  points INT DEFAULT 0 NOT NULL,
  img_url VARCHAR(255)
);

CREATE TABLE redeem_requests (
  id INT AUTO_INCREMENT PRIMARY KEY,
  upi VARCHAR(255),
  amount VARCHAR(20),
  email VARCHAR(255),
  date DATE
);

CREATE TABLE settings (
  id INT AUTO_INCREMENT PRIMARY KEY,
  value VARCHAR(255)
);

CREATE TABLE banners (
  id INT AUTO_INCREMENT PRIMARY KEY,
  img_url VARCHAR(500),
  link VARCHAR(500)
);

CREATE TABLE banners2 (
  id INT AUTO_INCREMENT PRIMARY KEY,
  img_url VARCHAR(500),
  link VARCHAR(500)
);

CREATE TABLE sponsor_ads (
  id INT AUTO_INCREMENT PRIMARY KEY,
  img_url VARCHAR(500),
  link VARCHAR(500)
);

CREATE TABLE notifications (
  id INT AUTO_INCREMENT PRIMARY KEY,
  message VARCHAR(1000),
  date DATETIME,
  deleted VARCHAR(1) DEFAULT '0',
  post_id VARCHAR(500)
);

CREATE TABLE redeem_modes (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255)
);

CREATE TABLE categories (
  id INT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255),
  option_id VARCHAR(20),
  option_value VARCHAR(255),
  img_url VARCHAR(255)
);

CREATE TABLE ad_details (
  id INT AUTO_INCREMENT PRIMARY KEY,
  admob_banner_ad_id VARCHAR(255),
  admob_banner_ad_id_2 VARCHAR(255),
  admob_interstial_ad_id VARCHAR(255),
  facebook_ad_placement_id_1 VARCHAR(255),
  facebook_ad_placement_id_2 VARCHAR(255),
  banner VARCHAR(255)
);

-- A WordPress-style post table; attachment holds the URL of the post's picture.
CREATE TABLE posts (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  post_author BIGINT DEFAULT 1,
  post_date DATETIME,
  post_date_gmt DATETIME,
  post_content TEXT,
  post_title TEXT,
  post_excerpt TEXT DEFAULT '',
  post_status VARCHAR(20) DEFAULT 'publish',
  comment_status VARCHAR(20) DEFAULT 'closed',
  ping_status VARCHAR(20) DEFAULT 'closed',
  post_password VARCHAR(255) DEFAULT '',
  post_name VARCHAR(200),
  to_ping TEXT DEFAULT '',
  pinged TEXT DEFAULT '',
  post_modified DATETIME,
  post_modified_gmt DATETIME,
  post_content_filtered TEXT DEFAULT '',
  post_parent BIGINT DEFAULT 0,
  guid VARCHAR(255),
  menu_order INT DEFAULT 0,
  post_type VARCHAR(20) DEFAULT 'post',
  post_mime_type VARCHAR(100) DEFAULT '',
  comment_count BIGINT DEFAULT 0,
  attachment VARCHAR(500)
);

-- term_taxonomy_id is the category's option_id (or a university id).
CREATE TABLE term_relationships (
  object_id BIGINT,
  term_taxonomy_id BIGINT,
  term_order INT DEFAULT 0,
  PRIMARY KEY (object_id, term_taxonomy_id)
);
