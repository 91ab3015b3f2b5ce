# Stand-in for the provider's IPTV server (Xtream-style player API): python3 iptv_server.py <port> <data folder>
# serves users.txt ("user:password" lines), login.json (the sign-in answer) and <action>.json (category lists).
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse

data = Path(sys.argv[2])


def read(name):
    return json.loads((data / name).read_text())


class PlayerApi(BaseHTTPRequestHandler):
    def do_GET(self):
        query = {key: values[0] for key, values in parse_qs(urlparse(self.path).query).items()}
        answer = {"user_info": {"auth": 0}}
        if f"{query.get('username')}:{query.get('password')}" in (data / "users.txt").read_text().split():
            answer = read(query["action"] + ".json") if "action" in query else {"user_info": {"auth": 1}, **read("login.json")}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)


server = HTTPServer(("127.0.0.1", int(sys.argv[1])), PlayerApi)
print("IPTV stand-in on http://127.0.0.1:%d" % server.server_port, flush=True)
server.serve_forever()
