-- Stand-in for the app's backend database (the MySQL data behind the PHP scripts at Admin.BASE_URL):
-- small seed data loaded by server.BackendServer after schema.sql, for the tests and the start class only.
-- ${BASE_URL} is replaced by the running server's base URL ("http://127.0.0.1:<port>/") when loaded.

INSERT INTO admin_logins (email, password, name, refferal, referral_added, points, img_url) VALUES
  ('user@example.com', 'secret123', 'Test User', '1234', NULL, 50, 'sample.png'),
  ('friend@example.com', 'friend123', 'Friend', '5678', NULL, 0, NULL);

INSERT INTO settings (value) VALUES ('36');

INSERT INTO banners (img_url, link) VALUES
  ('${BASE_URL}images/sample.png', 'https://example.com/banner-1'),
  ('${BASE_URL}images/sample.png', 'https://example.com/banner-2');

INSERT INTO banners2 (img_url, link) VALUES
  ('${BASE_URL}images/sample.png', 'share_app'),
  ('${BASE_URL}images/sample.png', 'https://example.com/offer');

INSERT INTO sponsor_ads (img_url, link) VALUES
  ('${BASE_URL}images/sample.png', 'https://example.com/sponsor-1'),
  ('${BASE_URL}images/sample.png', 'https://example.com/sponsor-2');

INSERT INTO redeem_modes (title) VALUES ('UPI'), ('Paytm'), ('Google Pay');

INSERT INTO ad_details (admob_banner_ad_id, admob_banner_ad_id_2, admob_interstial_ad_id, facebook_ad_placement_id_1, facebook_ad_placement_id_2, banner) VALUES
  ('banner-ad-id-1', 'banner-ad-id-2', 'interstitial-ad-id', 'fb-placement-id-1', 'admob', 'admob');

INSERT INTO categories (title, option_id, option_value, img_url) VALUES
  ('Jobs', '101', 'jobs', 'cat1.png'),
  ('Results', '102', 'results', 'cat2.png'),
  ('University', '103', 'university', 'cat3.png'),
  ('Admit Card', '104', 'admit-card', 'cat4.png'),
  ('Syllabus', '105', 'syllabus', 'cat5.png'),
  ('Scholarship', '106', 'scholarship', 'cat6.png'),
  ('Exams', '107', 'exams', 'cat7.png'),
  ('Schemes', '108', 'schemes', 'cat8.png'),
  ('Education', '109', 'education', 'cat9.png'),
  ('Sports', '110', 'sports', 'cat10.png');

-- Posts get ids 1.. in the order below; post_date grows with id, so "newest first" is the highest id first.
INSERT INTO posts (post_date, post_date_gmt, post_content, post_title, post_name, post_modified, post_modified_gmt, guid, attachment) VALUES
  ('2024-01-01 10:00:00', '2024-01-01 10:00:00', '<p>Jobs post 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 1', 'post-1', '2024-01-01 10:00:00', '2024-01-01 10:00:00', '${BASE_URL}?p=1', '${BASE_URL}images/sample.png'),
  ('2024-01-01 11:00:00', '2024-01-01 11:00:00', '<p>Jobs post 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 2', 'post-2', '2024-01-01 11:00:00', '2024-01-01 11:00:00', '${BASE_URL}?p=2', '${BASE_URL}images/sample.png'),
  ('2024-01-01 12:00:00', '2024-01-01 12:00:00', '<p>Jobs post 3: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 3', 'post-3', '2024-01-01 12:00:00', '2024-01-01 12:00:00', '${BASE_URL}?p=3', '${BASE_URL}images/sample.png'),
  ('2024-01-01 13:00:00', '2024-01-01 13:00:00', '<p>Jobs post 4: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 4', 'post-4', '2024-01-01 13:00:00', '2024-01-01 13:00:00', '${BASE_URL}?p=4', '${BASE_URL}images/sample.png'),
  ('2024-01-01 14:00:00', '2024-01-01 14:00:00', '<p>Jobs post 5: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 5', 'post-5', '2024-01-01 14:00:00', '2024-01-01 14:00:00', '${BASE_URL}?p=5', '${BASE_URL}images/sample.png'),
  ('2024-01-01 15:00:00', '2024-01-01 15:00:00', '<p>Jobs post 6: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 6', 'post-6', '2024-01-01 15:00:00', '2024-01-01 15:00:00', '${BASE_URL}?p=6', '${BASE_URL}images/sample.png'),
  ('2024-01-01 16:00:00', '2024-01-01 16:00:00', '<p>Jobs post 7: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 7', 'post-7', '2024-01-01 16:00:00', '2024-01-01 16:00:00', '${BASE_URL}?p=7', '${BASE_URL}images/sample.png'),
  ('2024-01-01 17:00:00', '2024-01-01 17:00:00', '<p>Jobs post 8: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 8', 'post-8', '2024-01-01 17:00:00', '2024-01-01 17:00:00', '${BASE_URL}?p=8', '${BASE_URL}images/sample.png'),
  ('2024-01-01 18:00:00', '2024-01-01 18:00:00', '<p>Jobs post 9: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 9', 'post-9', '2024-01-01 18:00:00', '2024-01-01 18:00:00', '${BASE_URL}?p=9', '${BASE_URL}images/sample.png'),
  ('2024-01-01 19:00:00', '2024-01-01 19:00:00', '<p>Jobs post 10: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 10', 'post-10', '2024-01-01 19:00:00', '2024-01-01 19:00:00', '${BASE_URL}?p=10', '${BASE_URL}images/sample.png'),
  ('2024-01-01 20:00:00', '2024-01-01 20:00:00', '<p>Jobs post 11: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 11', 'post-11', '2024-01-01 20:00:00', '2024-01-01 20:00:00', '${BASE_URL}?p=11', '${BASE_URL}images/sample.png'),
  ('2024-01-01 21:00:00', '2024-01-01 21:00:00', '<p>Jobs post 12: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 12', 'post-12', '2024-01-01 21:00:00', '2024-01-01 21:00:00', '${BASE_URL}?p=12', '${BASE_URL}images/sample.png'),
  ('2024-01-01 22:00:00', '2024-01-01 22:00:00', '<p>Jobs post 13: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 13', 'post-13', '2024-01-01 22:00:00', '2024-01-01 22:00:00', '${BASE_URL}?p=13', '${BASE_URL}images/sample.png'),
  ('2024-01-01 23:00:00', '2024-01-01 23:00:00', '<p>Jobs post 14: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 14', 'post-14', '2024-01-01 23:00:00', '2024-01-01 23:00:00', '${BASE_URL}?p=14', '${BASE_URL}images/sample.png'),
  ('2024-01-02 00:00:00', '2024-01-02 00:00:00', '<p>Jobs post 15: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 15', 'post-15', '2024-01-02 00:00:00', '2024-01-02 00:00:00', '${BASE_URL}?p=15', '${BASE_URL}images/sample.png'),
  ('2024-01-02 01:00:00', '2024-01-02 01:00:00', '<p>Jobs post 16: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 16', 'post-16', '2024-01-02 01:00:00', '2024-01-02 01:00:00', '${BASE_URL}?p=16', '${BASE_URL}images/sample.png'),
  ('2024-01-02 02:00:00', '2024-01-02 02:00:00', '<p>Jobs post 17: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 17', 'post-17', '2024-01-02 02:00:00', '2024-01-02 02:00:00', '${BASE_URL}?p=17', '${BASE_URL}images/sample.png'),
  ('2024-01-02 03:00:00', '2024-01-02 03:00:00', '<p>Jobs post 18: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 18', 'post-18', '2024-01-02 03:00:00', '2024-01-02 03:00:00', '${BASE_URL}?p=18', '${BASE_URL}images/sample.png'),
  ('2024-01-02 04:00:00', '2024-01-02 04:00:00', '<p>Jobs post 19: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 19', 'post-19', '2024-01-02 04:00:00', '2024-01-02 04:00:00', '${BASE_URL}?p=19', '${BASE_URL}images/sample.png'),
  ('2024-01-02 05:00:00', '2024-01-02 05:00:00', '<p>Jobs post 20: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 20', 'post-20', '2024-01-02 05:00:00', '2024-01-02 05:00:00', '${BASE_URL}?p=20', '${BASE_URL}images/sample.png'),
  ('2024-01-02 06:00:00', '2024-01-02 06:00:00', '<p>Jobs post 21: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 21', 'post-21', '2024-01-02 06:00:00', '2024-01-02 06:00:00', '${BASE_URL}?p=21', '${BASE_URL}images/sample.png'),
  ('2024-01-02 07:00:00', '2024-01-02 07:00:00', '<p>Jobs post 22: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Jobs post 22', 'post-22', '2024-01-02 07:00:00', '2024-01-02 07:00:00', '${BASE_URL}?p=22', '${BASE_URL}images/sample.png'),
  ('2024-01-02 08:00:00', '2024-01-02 08:00:00', '<p>Jobs post 23: text before the FAQ.</p>[sc_fs_multi_faq]<p>Text after the FAQ marker.</p><ul><li>First point</li><li>Second point</li></ul>', 'Jobs post 23', 'post-23', '2024-01-02 08:00:00', '2024-01-02 08:00:00', '${BASE_URL}?p=23', '${BASE_URL}images/sample.png'),
  ('2024-01-02 09:00:00', '2024-01-02 09:00:00', '<p>Result%20declared+today: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Result%20declared+today', 'post-24', '2024-01-02 09:00:00', '2024-01-02 09:00:00', '${BASE_URL}?p=24', '${BASE_URL}images/sample.png'),
  ('2024-01-02 10:00:00', '2024-01-02 10:00:00', '<p>100% pass in exam: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', '100% pass in exam', 'post-25', '2024-01-02 10:00:00', '2024-01-02 10:00:00', '${BASE_URL}?p=25', '${BASE_URL}images/sample.png'),
  ('2024-01-02 11:00:00', '2024-01-02 11:00:00', '<p>Results post 3: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Results post 3', 'post-26', '2024-01-02 11:00:00', '2024-01-02 11:00:00', '${BASE_URL}?p=26', '${BASE_URL}images/sample.png'),
  ('2024-01-02 12:00:00', '2024-01-02 12:00:00', '<p>University news 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'University news 1', 'post-27', '2024-01-02 12:00:00', '2024-01-02 12:00:00', '${BASE_URL}?p=27', '${BASE_URL}images/sample.png'),
  ('2024-01-02 13:00:00', '2024-01-02 13:00:00', '<p>University news 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'University news 2', 'post-28', '2024-01-02 13:00:00', '2024-01-02 13:00:00', '${BASE_URL}?p=28', '${BASE_URL}images/sample.png'),
  ('2024-01-02 14:00:00', '2024-01-02 14:00:00', '<p>Latest news 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Latest news 1', 'post-29', '2024-01-02 14:00:00', '2024-01-02 14:00:00', '${BASE_URL}?p=29', '${BASE_URL}images/sample.png'),
  ('2024-01-02 15:00:00', '2024-01-02 15:00:00', '<p>Latest news 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Latest news 2', 'post-30', '2024-01-02 15:00:00', '2024-01-02 15:00:00', '${BASE_URL}?p=30', '${BASE_URL}images/sample.png'),
  ('2024-01-02 16:00:00', '2024-01-02 16:00:00', '<p>Latest news 3: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Latest news 3', 'post-31', '2024-01-02 16:00:00', '2024-01-02 16:00:00', '${BASE_URL}?p=31', '${BASE_URL}images/sample.png'),
  ('2024-01-02 17:00:00', '2024-01-02 17:00:00', '<p>Live update 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Live update 1', 'post-32', '2024-01-02 17:00:00', '2024-01-02 17:00:00', '${BASE_URL}?p=32', '${BASE_URL}images/sample.png'),
  ('2024-01-02 18:00:00', '2024-01-02 18:00:00', '<p>Live update 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Live update 2', 'post-33', '2024-01-02 18:00:00', '2024-01-02 18:00:00', '${BASE_URL}?p=33', '${BASE_URL}images/sample.png'),
  ('2024-01-02 19:00:00', '2024-01-02 19:00:00', '<p>Live update 3: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Live update 3', 'post-34', '2024-01-02 19:00:00', '2024-01-02 19:00:00', '${BASE_URL}?p=34', '${BASE_URL}images/sample.png'),
  ('2024-01-02 20:00:00', '2024-01-02 20:00:00', '<p>Patna University notice 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Patna University notice 1', 'post-35', '2024-01-02 20:00:00', '2024-01-02 20:00:00', '${BASE_URL}?p=35', '${BASE_URL}images/sample.png'),
  ('2024-01-02 21:00:00', '2024-01-02 21:00:00', '<p>Patna University notice 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Patna University notice 2', 'post-36', '2024-01-02 21:00:00', '2024-01-02 21:00:00', '${BASE_URL}?p=36', '${BASE_URL}images/sample.png'),
  ('2024-01-02 22:00:00', '2024-01-02 22:00:00', '<p>Magadh University notice 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Magadh University notice 1', 'post-37', '2024-01-02 22:00:00', '2024-01-02 22:00:00', '${BASE_URL}?p=37', '${BASE_URL}images/sample.png'),
  ('2024-01-02 23:00:00', '2024-01-02 23:00:00', '<p>Magadh University notice 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Magadh University notice 2', 'post-38', '2024-01-02 23:00:00', '2024-01-02 23:00:00', '${BASE_URL}?p=38', '${BASE_URL}images/sample.png'),
  ('2024-01-03 00:00:00', '2024-01-03 00:00:00', '<p>Aryabhatta Knowledge University notice 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Aryabhatta Knowledge University notice 1', 'post-39', '2024-01-03 00:00:00', '2024-01-03 00:00:00', '${BASE_URL}?p=39', '${BASE_URL}images/sample.png'),
  ('2024-01-03 01:00:00', '2024-01-03 01:00:00', '<p>Aryabhatta Knowledge University notice 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Aryabhatta Knowledge University notice 2', 'post-40', '2024-01-03 01:00:00', '2024-01-03 01:00:00', '${BASE_URL}?p=40', '${BASE_URL}images/sample.png'),
  ('2024-01-03 02:00:00', '2024-01-03 02:00:00', '<p>Lalit Narayan Mithila University notice 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Lalit Narayan Mithila University notice 1', 'post-41', '2024-01-03 02:00:00', '2024-01-03 02:00:00', '${BASE_URL}?p=41', '${BASE_URL}images/sample.png'),
  ('2024-01-03 03:00:00', '2024-01-03 03:00:00', '<p>Lalit Narayan Mithila University notice 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Lalit Narayan Mithila University notice 2', 'post-42', '2024-01-03 03:00:00', '2024-01-03 03:00:00', '${BASE_URL}?p=42', '${BASE_URL}images/sample.png'),
  ('2024-01-03 04:00:00', '2024-01-03 04:00:00', '<p>Babasaheb Bhimrao Ambedkar Bihar University notice 1: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Babasaheb Bhimrao Ambedkar Bihar University notice 1', 'post-43', '2024-01-03 04:00:00', '2024-01-03 04:00:00', '${BASE_URL}?p=43', '${BASE_URL}images/sample.png'),
  ('2024-01-03 05:00:00', '2024-01-03 05:00:00', '<p>Babasaheb Bhimrao Ambedkar Bihar University notice 2: the full story.</p><ul><li>Detail one</li><li>Detail two</li></ul>', 'Babasaheb Bhimrao Ambedkar Bihar University notice 2', 'post-44', '2024-01-03 05:00:00', '2024-01-03 05:00:00', '${BASE_URL}?p=44', '${BASE_URL}images/sample.png');

INSERT INTO term_relationships (object_id, term_taxonomy_id, term_order) VALUES
  (1, 101, 0),
  (2, 101, 0),
  (3, 101, 0),
  (4, 101, 0),
  (5, 101, 0),
  (6, 101, 0),
  (7, 101, 0),
  (8, 101, 0),
  (9, 101, 0),
  (10, 101, 0),
  (11, 101, 0),
  (12, 101, 0),
  (13, 101, 0),
  (14, 101, 0),
  (15, 101, 0),
  (16, 101, 0),
  (17, 101, 0),
  (18, 101, 0),
  (19, 101, 0),
  (20, 101, 0),
  (21, 101, 0),
  (22, 101, 0),
  (23, 101, 0),
  (24, 102, 0),
  (25, 102, 0),
  (26, 102, 0),
  (27, 103, 0),
  (28, 103, 0),
  (29, 325, 0),
  (30, 325, 0),
  (31, 325, 0),
  (32, 12293, 0),
  (33, 12293, 0),
  (34, 12293, 0),
  (35, 2001, 0),
  (36, 2001, 0),
  (37, 2002, 0),
  (38, 2002, 0),
  (39, 2003, 0),
  (40, 2003, 0),
  (41, 2004, 0),
  (42, 2004, 0),
  (43, 2005, 0),
  (44, 2005, 0);

-- Notifications: id 4 is the newest and points at post 23; id 1 has no post_id, id 2 an empty one.
INSERT INTO notifications (message, date, deleted, post_id) VALUES
  ('Welcome to the app', '2024-03-01 10:00:00', '0', NULL),
  ('Hi%20there+all', '2024-03-02 10:00:00', '0', ''),
  ('Results are out', '2024-03-03 10:00:00', '0', '24'),
  ('New job: Jobs post 23', '2024-03-04 10:00:00', '0', '23');
